package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.PicturePerfect;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class FileManager {
    // Paths
    public static final Path configDir = Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve("pictureperfect");
    public static final Path modDataDir = Minecraft.getInstance().gameDirectory.toPath().resolve("pictureperfect");
    public static final Path pictureDataPath = modDataDir.resolve("picture_data.json");
    public static final Path dataVersionPath = modDataDir.resolve("version_data.properties");

    public static final Path optionsPath = configDir.resolve("options.json");
    public static final Path screenshotsDir = Minecraft.getInstance().gameDirectory.toPath().resolve("screenshots");

    private FileManager() {}

    public static void generateFiles() {
        // Path creations
        configDir.toFile().mkdir();
        modDataDir.toFile().mkdir();
        screenshotsDir.toFile().mkdir();

        // Files generations
        generateListJSONFile(pictureDataPath);
        generateObjectJSONFile(optionsPath);
        generatePropertiesFile(dataVersionPath, Map.of("data_version", PicturePerfect.LATEST_DATA_VERSION));
        generateREADME();
    }


    private static void generateObjectJSONFile(Path path) {
        File file = path.toFile();

        if (file.exists()) {
            return;
        }

        try (FileWriter writer = new FileWriter(file)) {
            file.createNewFile();
            writer.write("{}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void generateListJSONFile(Path path) {
        File file = path.toFile();
        if (file.exists()) {
            return;
        }

        try (FileWriter writer = new FileWriter(file)) {
            file.createNewFile();
            writer.write("[]");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void generateREADME() {
        File readme = screenshotsDir.resolve("README.txt").toFile();

        if (readme.exists()) {
            return;
        }

        try (
            InputStream in = FileManager.class.getResourceAsStream("/assets/pictureperfect/README.txt");
            BufferedWriter writer = Files.newBufferedWriter(readme.toPath())
        ) {
            assert in != null;
            String text = new String(in.readAllBytes());
            writer.write(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void generatePropertiesFile(Path path, Map<String, String> properties) {
        File file = path.toFile();

        if (file.exists()) {
            return;
        }

        try (FileWriter writer = new FileWriter(file)) {
            Properties props = new Properties();
            props.putAll(properties);
            props.store(writer, "This file is managed by the PicturePerfect mod. Please do not edit it, unless you know what you're doing");
        } catch (IOException e) {
            PicturePerfect.LOGGER.error("Failed to generate properties file: {}", path, e);
            throw new UncheckedIOException(e);
        }
    }

    public static String getDataVersion() {
        Properties props = new Properties();
        try (FileReader reader = new FileReader(dataVersionPath.toFile())) {
            props.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        return props.getProperty("data_version");
    }
}
