/*
 * Wraps one screenshot texture with an optional nickname, a capture time and a replaceable
 * MetaData record. The static create method checks the Identifier, then takes the capture time
 * from the timestamp in its path, falling back to the file's modification time for renamed files.
 * Accessors map the Identifier back to a png filename and to the image on disk under the game
 * directory. For display, the nickname falls back to that filename.
 */
package com.mirotec.pictureperfect.formatting;

import com.mirotec.pictureperfect.PicturePerfect;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FormattedImage {
    private static final DateTimeFormatter formatter_no_prefix = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss");
    /**
     * Parses paths made of screenshots/ followed by the timestamp, the path form that
     * getIdentifier in ScreenshotLoader builds.
     */
    private static final DateTimeFormatter formatter_with_prefix = new DateTimeFormatterBuilder()
            .appendLiteral("screenshots/")
            .appendPattern("yyyy-MM-dd_HH.mm.ss")
            .toFormatter();

    /**
     * Public and mutable; null means no nickname, so the filename is shown instead.
     */
    @Nullable
    public String nickname;
    private final Identifier identifier;
    private final LocalDateTime timeTaken;
    private MetaData metaData;

    private FormattedImage(
            @Nullable String nickname,
            Identifier identifier,
            LocalDateTime timeTaken,
            MetaData metaData
    ) {
        this.nickname = nickname;
        this.identifier = identifier;
        this.timeTaken = timeTaken;
        this.metaData = metaData;
    }

    /// Creates a FormattedImage.
    ///
    /// @param nickname nullable nickname of this screenshot
    /// @param metaData metadata to store. should not be `null`, but completely empty fine
    /// @param id the texture of the image.
    ///
    /// ## idenifier rules
    /// - `namespace` must be `pictureperfect`
    /// - `path` must contain `screenshots/` and must not end with `.png`
    public static FormattedImage create(
            @Nullable String nickname,
            Identifier id,
            MetaData metaData
    ) {
        checkTexture(id);
        String path = id.getPath();
        LocalDateTime timeTaken;
        try {
            // Succeeds only when the whole path is the prefix plus an exact timestamp; any extra
            // text such as a _1 suffix lands in the catch.
            timeTaken = LocalDateTime.parse(path, formatter_with_prefix);
        } catch (DateTimeParseException e) {
            // A file renamed by the user: taken when it was last written
            File file = Minecraft.getInstance().gameDirectory.toPath().resolve(path + ".png").toFile();
            // File.lastModified returns 0 for a missing file, which becomes the epoch in the
            // system time zone.
            timeTaken = LocalDateTime.ofInstant(Instant.ofEpochMilli(file.lastModified()), ZoneId.systemDefault());
        }
        return new FormattedImage(nickname, id, timeTaken, metaData);
    }

    @NotNull
    public String getFilename() {
        // Reverses the Identifier path: screenshots/name becomes name.png.
        return identifier.getPath().replace("screenshots/", "").concat(".png");
    }

    @NotNull
    public BufferedImage getImg() throws IOException {
        PicturePerfect.LOGGER.info("{} : {}", identifier.toString(), identifier.getPath());
        return ImageIO.read(Minecraft.getInstance().gameDirectory.toPath().resolve(identifier.getPath() + ".png").toFile());
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Uses the same pattern as screenshot filenames, without the folder prefix.
     */
    public String getTimeTaken() {
        return formatter_no_prefix.format(timeTaken);
    }

    public void setMetadata(MetaData data) {
        metaData = data;
    }

    public MutableComponent getNickOrFilename() {
        String string = nickname == null ? getFilename() : nickname;
        return Component.literal(string);
    }

    private static void checkTexture(Identifier texture) {
        boolean namespaceCorrect = texture.getNamespace().equals(PicturePerfect.MOD_ID);
        boolean pathCorrect = texture.getPath().contains("screenshots/");
        // Identifier paths hold the name without its extension; the .png is added back wherever
        // the file is opened.
        boolean extensionCorrect = !texture.getPath().endsWith(".png");
        if (namespaceCorrect && pathCorrect && extensionCorrect) return;

        String message = "An incorrect Identifier was provided to a FormattedImage:\n namespaceCorrect: {}\n pathCorrect: {}\n extensionCorrect: {}\n{}";
        var e = new IllegalArgumentException();
        // Logs which of the three checks failed before throwing, since the exception itself has no
        // message.
        PicturePerfect.LOGGER.error(message, namespaceCorrect, pathCorrect, extensionCorrect, e);
        throw e;
    }
}
