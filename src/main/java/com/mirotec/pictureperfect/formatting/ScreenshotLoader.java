/*
 * Fills the Screenshots list, either from the saved JSON picture data or by scanning the
 * screenshots folder. Each entry becomes a task on a fixed thread pool that decodes the png off
 * the client thread. Each task then queues texture registration, FormattedImage creation and
 * Screenshots.add onto the client thread through Minecraft.execute. finishExecutor blocks the
 * caller until all decode tasks end or one minute passes, and the queued client-thread work can
 * still run after that. makeUnique is synchronized because concurrent scan tasks rename files
 * within the same folder.
 */
package com.mirotec.pictureperfect.formatting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.exceptions.TimedOutException;
import com.mirotec.pictureperfect.util.FileManager;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import static java.lang.Math.floor;
import static java.lang.Math.sqrt;

public class ScreenshotLoader {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");
    /**
     * Group 1 is the timestamp and group 2 the optional numeric suffix after an underscore; the
     * name must end in .png.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(
            "^(\\d{4}-\\d{2}-\\d{2}_\\d{2}\\.\\d{2}\\.\\d{2})(?:_(\\d+))?\\.png$"
    );

    private ScreenshotLoader() {
    }

    public static void load() {
        String dataVersion = PicturePerfect.getDataVersion();
        PicturePerfect.LOGGER.info("Reading screenshot data version {} ...", dataVersion);
        // Only warns here; ScreenshotSaver rewrites the data version when it saves.
        if (!PicturePerfect.LATEST_DATA_VERSION.equals(dataVersion))
            PicturePerfect.LOGGER.warn("Data is not saved in the latest format. This will be upgraded on exit");

        JsonArray root;
        try (var reader = Files.newBufferedReader(FileManager.pictureDataPath)) {
            root = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to read screenshot data", e);
        }
        PicturePerfect.DEBUG_LOGGER.info("Read: {} from {}", root, FileManager.pictureDataPath);

        // The version string selects the parser; any value other than v1 or v2 stops loading with
        // an exception.
        switch (dataVersion) {
            case "v1" -> loadV1(root);
            case "v2" -> loadV2(root);
            default -> throw new IllegalStateException("Unknown data version: " + dataVersion);
        }
    }

    /**
     * v1 entries have no metadata, so each node gets an empty metadata object in place, letting
     * the v2 path read it unchanged.
     */
    private static void loadV1(JsonArray root) {
        for (JsonElement json : root) {
            JsonObject node = json.getAsJsonObject();
            JsonObject metadata = new JsonObject();
            node.add("metadata", metadata);
        }
        loadV2(root);
    }

    private static void loadV2(JsonArray root) {
        // Fixed at four threads here, unlike the folder scan, which sizes its pool from the task
        // count.
        int threadCount = 4;
        int totalTasks = root.size();
        ExecutorService executor = getExecutor(threadCount);

        for (JsonElement json : root) {
            JsonObject node = json.getAsJsonObject();
            var filename = node.get("file").getAsString();
            // A JSON null nickname becomes Java null, so the image later shows its filename.
            var nickname = node.get("nickname").isJsonNull() ? null : node.get("nickname").getAsString();
            // Metadata is parsed on the calling thread before submitting; only file reading and
            // registration run in the task.
            MetaData metadata = getMetadata(node);

            executor.submit(() -> {
                PicturePerfect.DEBUG_LOGGER.info("Starting task: Parsing {} with nickname {}",  filename, nickname);
                attachTextureToFormattedImage(filename, nickname, metadata);
                PicturePerfect.DEBUG_LOGGER.info("Task finished: Parsed {} with nickname {}",  filename, nickname);
            });

        }

        finishExecutor(executor, totalTasks);
    }

    private static MetaData getMetadata(JsonObject node) {
        JsonObject metadata = node.getAsJsonObject("metadata");
        // convert metadata to MetaData
        HashMap<String, String> map = new HashMap<>();
        for (String key : metadata.keySet()) {
            // JsonNull values map to null; any other value is read as a string.
            String value = metadata.get(key) == JsonNull.INSTANCE ? null : metadata.get(key).getAsString();
            map.put(key, value);
        }
        return new MetaData(map);
    }

    /// Goes through the png screenshots in the screenshot folder, renames numbered duplicates to a free timestamp and adds a
    /// `FormattedImage` to the `Screenshots` list with the metadata configured to the default settings
    /// @see com.mirotec.pictureperfect.formatting.MetaData#withDefaultConfiguration()
    public static void initAlreadyTakenScreenshots() {
        PicturePerfect.LOGGER.info("Adding metadata to screenshots taken before the mod was installed");

        var entries = new ArrayList<Path>();
        try (var dir = Files.newDirectoryStream(FileManager.screenshotsDir, "*.png")) {
            dir.forEach(entries::add);
        } catch (IOException e) {
            PicturePerfect.LOGGER.error("Failed to iterate through the screenshots directory", e);
            throw new UncheckedIOException(e);
        }

        var executor = getExecutor(entries);

        for (Path path : entries) {
            executor.submit(() -> {
                PicturePerfect.DEBUG_LOGGER.info("Starting task: {}", path);
                // Renaming happens inside the task, so the texture is registered under the name
                // the file has after makeUnique.
                String filename = makeUnique(FileManager.screenshotsDir, path.getFileName().toString()).getFileName().toString();
                attachTextureToFormattedImage(filename, null, MetaData.withDefaultConfiguration());
                //noinspection LoggingSimilarMessage
                PicturePerfect.DEBUG_LOGGER.info("Task finished: Attached {} to a FormattedImage", filename);
            });
        }

        finishExecutor(executor, entries.size());
    }

    private static void finishExecutor(ExecutorService executor, int totalTasks) {
        executor.shutdown();
        try {
            // Waits at most one minute across all tasks together, not per task; on timeout, tasks
            // that never started are removed, counted and reported in a TimedOutException.
            if (!executor.awaitTermination(1, TimeUnit.MINUTES)) {
                int remainingTasks = executor.shutdownNow().size();
                var e = new TimedOutException("Timed out while loading screenshots: waited 1 minute for all tasks to finish, but they didn't.\n" +
                        "There are " +
                        remainingTasks +
                        " tasks remaining from the " +
                        totalTasks +
                        "started"
                );
                PicturePerfect.LOGGER.error("Timed out. Are there too many screenshots?", e);
                throw e;
            }
            PicturePerfect.DEBUG_LOGGER.info("All tasks finished. {} in total", totalTasks);
        } catch (InterruptedException e) {
            PicturePerfect.LOGGER.error("ExecutorService was interrupted while waiting for tasks to finish", e);
            throw new RuntimeException(e);
        }
        executor.close();
    }

    private static void attachTextureToFormattedImage(String filename, String nickname, MetaData metadata) {
        // Both the Identifier and the decoded image are prepared on the worker thread; the texture
        // manager is only touched inside execute.
        Identifier identifier = getIdentifier(filename);
        NativeImage image = readImage(filename);
        Minecraft.getInstance().execute(()-> {
            DynamicTexture texture = new DynamicTexture(identifier::getPath, image);
            Minecraft.getInstance().getTextureManager().register(identifier, texture);
            FormattedImage img = FormattedImage.create(nickname, identifier, metadata);
            Screenshots.add(img);
            image.close();
        });
    }

    /// Removes the picture data cache file.
    public static void killPictureDataCache() {
        Path cache = FileManager.pictureDataPath;
        try {
            Files.delete(cache);
        } catch (NoSuchFileException ignored) {
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static ExecutorService getExecutor(int threadCount) {
        AtomicInteger count = new AtomicInteger(1);
        // Threads are numbered from 1 within each pool, so names repeat across pools.
        ThreadFactory factory = r -> new Thread(r, "Screenshot Parser-" + count.getAndIncrement());
        return Executors.newFixedThreadPool(threadCount, factory);
    }

    private static ExecutorService getExecutor(ArrayList<Path> entries) {
        int tasks = entries.size();
        // Grows with the square root of the task count: 100 files give floor(10 × 1.5) + 1 = 16
        // threads, 10 files give floor(4.74) + 1 = 5, and an empty folder still gets 1.
        int threadCount = (int) (floor(sqrt(tasks) * 3. / 2.) + 1);
        return getExecutor(threadCount);
    }

    private static NativeImage readImage(String filename) {
        // The stream is closed once decoding returns; the resulting NativeImage is closed later on
        // the client thread.
        try (FileInputStream in = new FileInputStream(FileManager.screenshotsDir.resolve(filename).toFile())) {
            return NativeImage.read(in);
        } catch (IOException e) {
            PicturePerfect.LOGGER.error("Failed to read image from file {}", filename, e);
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized Path makeUnique(Path folder, String filename) {
        Matcher m = NAME_PATTERN.matcher(filename);
        // Names outside the timestamp pattern, and timestamps without a suffix, are returned as is
        // with no rename.
        if (!m.matches()) return folder.resolve(filename);

        String base = m.group(1);
        String suffix = m.group(2);

        if (suffix == null) return folder.resolve(filename);

        LocalDateTime time = LocalDateTime.parse(base, formatter);
        Path candidate;

        // Starts one second after the base time and steps a second at a time until no file has
        // that name; if base plus one and plus two seconds are both taken, the file moves to base
        // plus three seconds.
        do {
            time = time.plusSeconds(1);
            String newName = formatter.format(time) + ".png";
            candidate = folder.resolve(newName);
        } while (Files.exists(candidate));

        try {
            // The exists check and this move happen under the class lock, so two tasks cannot pick
            // the same free name.
            Files.move(folder.resolve(filename), candidate);
            return candidate;
        } catch (IOException e) {
            PicturePerfect.LOGGER.error("Failed to rename screenshot: {}", filename, e);
            throw new UncheckedIOException(e);
        }
    }

    public static Identifier getIdentifier(String filename) {
        // Drops the last four characters, the .png extension, and prefixes screenshots/ in the
        // MOD_ID namespace, the form FormattedImage.create requires.
        return Identifier.fromNamespaceAndPath(
                PicturePerfect.MOD_ID,
                "screenshots/".concat(filename.substring(0, filename.length() - 4)));
    }
}
