/*
 * Runs the launcher's main in Fabric's datagen mode with output sent to a temporary folder. It
 * then checks that the generated English and tt_ru language files match the committed copies under
 * src/main/generated byte for byte.
 */
package com.mirotec.pictureperfect;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class DataGeneratorTest {
    @Test
    void theLaunchersDatagenModeWritesTheCommittedLanguageFiles() throws Exception {
        Path out = Files.createTempDirectory("generated");
        System.setProperty("fabric-api.datagen", "");
        System.setProperty("fabric-api.datagen.output-dir", out.toString());
        System.setProperty("fabric-api.datagen.modid", PicturePerfect.MOD_ID);
        Main.main(new String[0]);

        // The basedir property locates the committed files, relative to its parent folder.
        Path committed = Path.of(System.getProperty("basedir"), "../src/main/generated");
        for (String file : new String[]{"assets/pictureperfect/lang/en_us.json", "assets/pictureperfect/lang/tt_ru.json"}) {
            assertArrayEquals(Files.readAllBytes(committed.resolve(file)), Files.readAllBytes(out.resolve(file)), file);
        }
    }
}
