/*
 * Holds the single options instance, loaded when the class is first used. Options come from
 * options.json, or from the built-in defaults on first launch. Loading migrates the legacy "sign"
 * key, fills absent keys from the defaults and binds the result to the public fields through Gson.
 * Fields may be changed in place, but the changes reach disk only when save is called.
 */
package com.mirotec.pictureperfect.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Sorting;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.HashMap;

public class ModOptions {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Loaded during class initialization; outside the first launch, a missing or unreadable
     * options file surfaces as a RuntimeException at that point.
     */
    private static final ModOptions instance = load();

    @SerializedName("columns") public int columns;
    @SerializedName("padding_x") public int padding_x;
    @SerializedName("padding_y") public int padding_y;
    @SerializedName("scroll_amount") public float scroll_amount;
    @SerializedName("sortBy") public Sorting sorter;
    @SerializedName("auto_generate_metadata_fields") public boolean autoGenerateMetadataFields;
    @SerializedName("overflow_cycling") public boolean overflowCycling;

    private ModOptions() {}

    public static ModOptions get() {
        return instance;
    }

    // General methods
    public static void save() {
        // Writes only the instance's fields, overwriting the whole file, so keys without a
        // matching field are not kept.
        try (Writer writer = Files.newBufferedWriter(FileManager.optionsPath)) {
            GSON.toJson(instance, writer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static ModOptions load() {
        JsonObject root;

        if (PicturePerfect.firstLaunch) {
            root = GSON.toJsonTree(ModOptions.getDefaultConfig()).getAsJsonObject();
        } else {
            try (Reader reader = Files.newBufferedReader(FileManager.optionsPath)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // The old "sign" option is replaced by "auto_generate_metadata_fields" here.
        if (root.has("sign")) {
            // Any presence of "sign", whatever its value, sets the new option to true and
            // overwrites a value that was already there.
            root.add("auto_generate_metadata_fields", new JsonPrimitive(true));

            root.remove("sign");
        }

        // Options missing from the file are filled in from the default config.
        JsonObject defaultConfig = getDefaultConfig();
        // Only absent keys are copied, so values read from the file win. The defaults still
        // contain "sign", so it is added back after the migration, but Gson ignores it because no
        // field maps to it.
        defaultConfig.keySet().forEach(key -> {
            if (!root.has(key)) {
                root.add(key, defaultConfig.get(key));
            }
        });

        // Keys bind through the SerializedName annotations; "sortBy" fills the sorter field as a
        // Sorting value.
        return GSON.fromJson(root, ModOptions.class);
    }

    private static JsonObject getDefaultConfig() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("columns", 3);
        map.put("padding_x", 5);
        map.put("padding_y", 5);
        map.put("scroll_amount", 0.75F);
        map.put("sortBy", Sorting.NEWER_FIRST);
        map.put("sign", true);
        map.put("auto_generate_metadata_fields", true);
        map.put("overflow_cycling", true);

        return GSON.toJsonTree(map).getAsJsonObject();
    }
}
