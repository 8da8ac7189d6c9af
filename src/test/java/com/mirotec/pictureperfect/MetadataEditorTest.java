package com.mirotec.pictureperfect;

import com.google.gson.JsonParser;
import com.mirotec.pictureperfect.formatting.ScreenshotSaver;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.MetadataEditScreen;
import com.mirotec.pictureperfect.screens.widgets.MetadataListWidget;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class MetadataEditorTest {
    private static final String PICTURE = "2024-05-01_10.00.00";

    private static MetadataListWidget list() {
        return (MetadataListWidget) Game.screen().children().getFirst();
    }

    /// Clicks a key's entry: its name when it is selected already, else anywhere on it
    private static void clickKey(String key) {
        MetadataListWidget.MetadataEntry entry = list().children().stream().filter(e -> e.getKey().equals(key)).findFirst().orElseThrow();
        Game.input("click " + (entry.getContentX() + 10) + " " + (entry.getContentY() + 10));
    }

    /// Renames a selected key: clicks its name, clears it, types the new one and presses Enter
    private static void renameKey(String key, String newKey) {
        clickKey(key);
        for (int i = 0; i < key.length(); i++) Game.input("key BACKSPACE");
        Game.input("type " + newKey, "key ENTER");
    }

    private static Map<String, String> metadata() {
        return new HashMap<>(Screenshots.get(PICTURE).getMetaData().asMap());
    }

    @Test
    void selectEditAddRefuseRenameAndRemoveKeys() throws Exception {
        Path dir = Game.start(Game.folder(PICTURE + ".png"));
        Screenshots.get(PICTURE).getMetaData().setProperty("Title", "Dawn");
        Game.input("key P", "click 30 30");
        Game.click("Metadata Editor");
        MetadataEditScreen editor = assertInstanceOf(MetadataEditScreen.class, Game.screen());

        clickKey("Title");
        assertEquals("Dawn", editor.box.getValue());
        Game.input("click " + (editor.box.getX() + 2) + " " + (editor.box.getY() + 10));
        for (int i = 0; i < 4; i++) Game.input("key DELETE");
        Game.input("type Sunset");
        Map<String, String> expected = new HashMap<>(Map.of("Author", "unknown", "Title", "Sunset"));
        expected.put("Description", null);
        assertEquals(expected, metadata());

        Game.click("Enter a new key");
        Game.input("type Place", "key ENTER", "type Title", "key ENTER");
        assertInstanceOf(MetadataEditScreen.class, Game.screen());
        expected.put("Place", "");
        assertEquals(expected, metadata());
        assertEquals(4, list().children().size());

        // Give Place a value, then rename it: click its name once selected, type, Enter
        clickKey("Place");
        Game.input("click " + (editor.box.getX() + 2) + " " + (editor.box.getY() + 10));
        Game.input("type Hill");
        renameKey("Place", "Where");
        expected.remove("Place");
        expected.put("Where", "Hill");
        assertEquals(expected, metadata());

        clickKey("Where");
        Game.click("Delete");
        expected.remove("Where");
        assertEquals(expected, metadata());
        assertEquals(3, list().children().size());

        // A click beside the keys ends a rename unchanged, and the key can be renamed after it, but not to a key there already
        clickKey("Author");
        clickKey("Author");
        Game.input("click 20 200");
        clickKey("Author");
        renameKey("Author", "Artist");
        renameKey("Artist", "Title");
        expected.remove("Author");
        expected.put("Artist", "unknown");
        assertEquals(expected, metadata());

        // A value wraps at a space; a click at the start of its second line types there
        clickKey("Description");
        Game.input("click " + (editor.box.getX() + 2) + " " + (editor.box.getY() + 10), "type The sun sets behind the far away ills");
        Game.input("click " + (editor.box.getX() + 5) + " " + (editor.box.getY() + 20), "type h");
        expected.put("Description", "The sun sets behind the far away hills");
        assertEquals(expected, metadata());

        Game.input("key ESCAPE");
        assertEquals(PICTURE + ".png", Screenshots.get(((EnlargedPictureScreen) Game.screen()).index).getFilename());
        ScreenshotSaver.save();
        assertEquals("Sunset", JsonParser.parseString(Game.read(dir, "pictureperfect/picture_data.json")).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonObject("metadata").get("Title").getAsString());
    }
}
