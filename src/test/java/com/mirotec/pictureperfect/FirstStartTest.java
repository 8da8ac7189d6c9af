/*
 * Starts a game on a folder holding two timestamped screenshots, five numbered copies of the first
 * timestamp and one picture renamed by the user. It checks what first start leaves behind: the
 * config and data files, the renumbered copies and the gallery entries. The other tests use
 * makeUnique, MetaData and FormattedImage directly on that folder, covering key rules and
 * identifier checks.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.exceptions.DuplicateKeyException;
import com.mirotec.pictureperfect.exceptions.KeyNotFoundException;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.formatting.MetaData;
import com.mirotec.pictureperfect.formatting.ScreenshotLoader;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FirstStartTest {
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Seconds 00 and 01 are taken, so the five copies _1 to _5 need five more free seconds.
        dir = Game.start(Game.folder("2024-05-01_10.00.00.png", "2024-05-01_10.00.01.png", "2024-05-01_10.00.00_1.png",
                "2024-05-01_10.00.00_2.png", "2024-05-01_10.00.00_3.png", "2024-05-01_10.00.00_4.png", "2024-05-01_10.00.00_5.png", "holiday.png"));
    }

    @Test
    void firstStartMakesTheFilesAndImportsTheScreenshots() {
        for (String file : new String[]{"config/pictureperfect/options.json", "pictureperfect/picture_data.json",
                "pictureperfect/version_data.properties", "screenshots/README.txt"}) {
            assertTrue(Files.exists(dir.resolve(file)), file);
        }
        // The numbered duplicates take the next free seconds, each its own
        for (int i = 1; i <= 5; i++) assertFalse(Files.exists(dir.resolve("screenshots/2024-05-01_10.00.00_" + i + ".png")));
        // Worked out: the two originals plus five moved copies fill seconds 00 to 06, and no
        // numbered copy remains.
        for (int i = 0; i <= 6; i++) assertTrue(Files.exists(dir.resolve("screenshots/2024-05-01_10.00.0" + i + ".png")));

        // A picture renamed by the user joins them
        assertEquals(8, Screenshots.getScreenshots().size());
        assertEquals("holiday.png", Screenshots.get("holiday").getFilename());
        // A moved copy gets the default metadata configuration.
        assertEquals(MetaData.withDefaultConfiguration().asMap(), Screenshots.get("2024-05-01_10.00.02").getMetaData().asMap());
        // The identifier is the mod's namespace with screenshots/ and the name without its
        // extension; lookup accepts the name with or without ".png".
        assertEquals("pictureperfect:screenshots/2024-05-01_10.00.02", Screenshots.get("2024-05-01_10.00.02.png").getIdentifier().toString());
    }

    @Test
    void makeUniqueLeavesNamesWithoutANumber() {
        // An existing plain name is returned unchanged, and so is holiday_1.png, whose base is not
        // a timestamp. The existing file stays where it is.
        assertEquals(dir.resolve("screenshots/2024-05-01_10.00.00.png"), ScreenshotLoader.makeUnique(dir.resolve("screenshots"), "2024-05-01_10.00.00.png"));
        assertEquals(dir.resolve("screenshots/holiday_1.png"), ScreenshotLoader.makeUnique(dir.resolve("screenshots"), "holiday_1.png"));
        assertTrue(Files.exists(dir.resolve("screenshots/2024-05-01_10.00.00.png")));
    }

    @Test
    void metaDataRefusesADuplicateKeyAndSettingAMissingOne() {
        MetaData data = MetaData.withDefaultConfiguration();
        // The default configuration already has Title, so adding it fails; Place is absent, so
        // setting it fails until it is added.
        assertThrows(DuplicateKeyException.class, () -> data.addProperty("Title", "x"));
        assertThrows(KeyNotFoundException.class, () -> data.setProperty("Place", "x"));
        data.setProperty("Title", "Sunset");
        data.addProperty("Place", "Hill");
        assertEquals("Sunset", data.getProperty("Title"));
        assertEquals("Hill", data.getProperty("Place"));
    }

    @Test
    void formattedImageChecksItsIdentifier() {
        // Rejected identifiers: the wrong namespace, a path without screenshots/, and a path that
        // keeps the ".png" extension.
        for (String id : new String[]{"minecraft:screenshots/2024-05-01_10.00.00", "pictureperfect:2024-05-01_10.00.00",
                "pictureperfect:screenshots/2024-05-01_10.00.00.png"}) {
            assertThrows(IllegalArgumentException.class, () -> FormattedImage.create(null, Identifier.parse(id), MetaData.empty()), id);
        }
        FormattedImage img = FormattedImage.create("Sunset", Identifier.parse("pictureperfect:screenshots/2024-05-01_10.00.00"), MetaData.empty());
        // The file name is the path's last segment plus ".png", and the time taken is that segment
        // without the extension.
        assertEquals("2024-05-01_10.00.00.png", img.getFilename());
        assertEquals("2024-05-01_10.00.00", img.getTimeTaken());
    }
}
