/*
 * Checks that a start over files from an earlier run keeps v2 picture data as written and maps the
 * old "sign" option. The first two tests only read what the once-per-class start() loaded and
 * change none of it. The third writes its own v1 folder, runs the game to "quit" and parses the
 * files written back.
 */
package com.mirotec.pictureperfect;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.util.ModOptions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LaterStartTest {
    private static final String PICTURES = """
            [{"file": "2024-05-01_10.00.00.png", "nickname": "Sunset", "metadata": {"Author": "Alex", "Place": "Hill"}},
             {"file": "2024-05-02_10.00.00.png", "nickname": null, "metadata": {"Title": null}}]""";

    /// A game folder from an earlier start: its data in the given version, and options with the old "sign" key
    private static Path earlier(String version, String pictures) throws Exception {
        // Both picture names match the "file" entries in the test data, and the tests then look
        // pictures up by that name without ".png".
        Path dir = Game.folder("2024-05-01_10.00.00.png", "2024-05-02_10.00.00.png");
        Files.createDirectories(dir.resolve("pictureperfect"));
        Files.createDirectories(dir.resolve("config/pictureperfect"));
        Files.writeString(dir.resolve("pictureperfect/picture_data.json"), pictures);
        Files.writeString(dir.resolve("pictureperfect/version_data.properties"), "data_version=" + version + "\n");
        // Only three options are written, so every other option has to fall back to its default
        // when the file is read.
        Files.writeString(dir.resolve("config/pictureperfect/options.json"), "{\"sign\": false, \"columns\": 2, \"sortBy\": \"NAME_ASCENDING\"}");
        return dir;
    }

    @BeforeAll
    static void start() throws Exception {
        Game.start(earlier("v2", PICTURES));
    }

    @Test
    void v2DataLoadsAsWritten() {
        assertEquals(2, Screenshots.getScreenshots().size());
        FormattedImage sunset = Screenshots.get("2024-05-01_10.00.00");
        assertEquals("Sunset", sunset.nickname);
        assertEquals(Map.of("Author", "Alex", "Place", "Hill"), sunset.getMetaData().asMap());
        // A null nickname in the data stays null, and a key whose value is null still appears in
        // the metadata map.
        assertNull(Screenshots.get("2024-05-02_10.00.00").nickname);
        assertTrue(Screenshots.get("2024-05-02_10.00.00").getMetaData().asMap().containsKey("Title"));
    }

    @Test
    void oldSignKeyTurnsOnAutoMetadataAndMissingOptionsTakeTheirDefaults() {
        ModOptions options = ModOptions.get();
        // The file holds "sign": false, yet this asserts true, so the old key's value is not what
        // decides the new option.
        assertTrue(options.autoGenerateMetadataFields);
        assertEquals(2, options.columns);
        assertEquals(Sorting.NAME_ASCENDING, options.sorter);
        // padding_x, padding_y, scroll_amount and overflowCycling are absent from the file, so
        // these are their defaults.
        assertEquals(5, options.padding_x);
        assertEquals(5, options.padding_y);
        assertEquals(0.75F, options.scroll_amount);
        assertTrue(options.overflowCycling);
    }

    @Test
    void exitUpgradesV1DataKeepingNicknamesAndWritesTheOptions() throws Exception {
        Path dir = earlier("v1", "[{\"file\": \"2024-05-01_10.00.00.png\", \"nickname\": \"Sunset\"}]");
        Game.run(dir, "quit");

        JsonArray saved = JsonParser.parseString(Game.read(dir, "pictureperfect/picture_data.json")).getAsJsonArray();
        assertEquals(1, saved.size());
        JsonObject picture = saved.get(0).getAsJsonObject();
        assertEquals("Sunset", picture.get("nickname").getAsString());
        // A v1 entry has no metadata, and the upgrade gives it an empty object rather than leaving
        // the key out.
        assertEquals(new JsonObject(), picture.get("metadata"));
        assertTrue(Game.read(dir, "pictureperfect/version_data.properties").contains("data_version=v2"));

        JsonObject options = JsonParser.parseString(Game.read(dir, "config/pictureperfect/options.json")).getAsJsonObject();
        assertFalse(options.has("sign"));
        assertTrue(options.get("auto_generate_metadata_fields").getAsBoolean());
        // Seven keys: the seven options the second test checks, with "sign" gone and
        // auto_generate_metadata_fields written in its place.
        assertEquals(7, options.keySet().size());
    }
}
