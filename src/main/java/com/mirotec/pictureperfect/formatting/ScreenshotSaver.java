package com.mirotec.pictureperfect.formatting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.util.FileManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

public class ScreenshotSaver {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    public static void save() {
        Thread.currentThread().setName("Screenshot Saver");

        JsonArray root = new JsonArray();
        // check if we're upgrading data versions
        boolean dataOutDated = !PicturePerfect.LATEST_DATA_VERSION.equals(PicturePerfect.getDataVersion());
        if (dataOutDated) {
            PicturePerfect.LOGGER.info("Upgrading screenshot data from {} to {}", PicturePerfect.getDataVersion(), PicturePerfect.LATEST_DATA_VERSION);
            var props = new Properties();
            props.put("data_version", PicturePerfect.LATEST_DATA_VERSION);
            try (Writer writer = Files.newBufferedWriter(FileManager.dataVersionPath)) {
                props.store(writer, "This file is managed by the PicturePerfect mod. Please do not edit it");
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to upgrade screenshot data", e);
            }
        }


        for (FormattedImage img : Screenshots.getScreenshots()) {
            JsonObject object = new JsonObject();
            object.addProperty("file", img.getFilename());
            object.addProperty("nickname", img.nickname);
            JsonObject metadata = new JsonObject();
            Map<String, String> map = img.getMetaData().asMap();

            map.forEach(metadata::addProperty);

            object.add("metadata", metadata);

            root.add(object);
        }

        try (Writer writer = Files.newBufferedWriter(FileManager.pictureDataPath)){
            GSON.toJson(root, writer);
            PicturePerfect.DEBUG_LOGGER.info("Saved screenshot data: {}", GSON.toJson(root));
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to save screenshot data", e);
        }

        if (dataOutDated) PicturePerfect.LOGGER.info("Upgrading finished: Upgraded from version {} to {}", PicturePerfect.getDataVersion(), PicturePerfect.LATEST_DATA_VERSION);

    }

}
