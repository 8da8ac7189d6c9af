/*
 * Button press handlers for the enlarged picture view, each taking the pressed Button and playing
 * its click sound. They all act on the shared static screen, which must be set to the open
 * EnlargedPictureScreen before any button fires, or they throw NullPointerException. Copying to
 * the clipboard and revealing the file run on new threads, so the render thread keeps going.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;

public final class ModPressActions {
    public static EnlargedPictureScreen screen = null;
    public static void CLIPBOARD(Button button) {
        new Thread(() -> ModClipboard.copyFormattedImage(Screenshots.get(screen.index))).start();
        playDownSound(button);
    }

    public static void DELETE(Button button) {
        playDownSound(button);
    }

    public static void OPEN_FOLDER(Button button) {
        playDownSound(button);
        // The path is built on the pressing thread, so it names the picture shown at the moment of
        // the click even if the index changes before the worker runs.
        final Path screenshotPath = FileManager.screenshotsDir.resolve(Screenshots.get(screen.index).getFilename());
        new Thread(() -> {
            try {
                Path absolutePath = screenshotPath.toAbsolutePath().normalize();
                // For a file this is its folder; a null or missing folder ends the task quietly
                // with nothing opened.
                Path parent = Files.isDirectory(absolutePath) ? absolutePath : absolutePath.getParent();
                if (parent == null || !Files.exists(parent)) return;
                Desktop desktop = Desktop.getDesktop();
                // The AWT route is tried first, and only when the file itself exists; otherwise a
                // command is chosen from the os.name property.
                if (Files.exists(absolutePath) && desktop.isSupported(Desktop.Action.BROWSE_FILE_DIR)) {
                    desktop.browseFileDirectory(absolutePath.toFile());
                } else {
                    String os = System.getProperty("os.name", "").toLowerCase();
                    if (os.contains("win")) {
                        if (Files.exists(absolutePath) && !Files.isDirectory(absolutePath)) {
                            // With /select, the folder opens with the file highlighted; a missing
                            // file just opens the folder.
                            new ProcessBuilder("explorer.exe", "/select,", absolutePath.toString()).start();
                        } else {
                            new ProcessBuilder("explorer.exe", parent.toString()).start();
                        }
                    } else if (os.contains("linux")) {
                        new ProcessBuilder("xdg-open", parent.toString()).start();
                    } else if (os.contains("mac")) {
                        // open -R reveals the file in the system file browser.
                        new ProcessBuilder("open", "-R", absolutePath.toString()).start();
                    } else {
                        UnsupportedOperationException e = new UnsupportedOperationException("Why can't you use a normal operating system like Windows or Linux or something. I am totally done with this shit. Do you know how difficult it is to make a good mod?\n" +
                                "Oh, you think you are supporting al os'es? WRONG!, there's this guy that made his own from scratch and you need to support it too.\n" +
                                "Please, for the love of God, use linux or something.\n" +
                                "Thank you.");
                        // Any other system logs the error and throws, which ends only this worker
                        // thread.
                        PicturePerfect.LOGGER.error("Can't open file:", e);
                        throw e;
                    }
                }
            } catch (IOException e) {
                PicturePerfect.LOGGER.error("Can't start explorer.exe:", e);
                // A failure to start any command is logged and rethrown unchecked, since a
                // Runnable cannot throw IOException.
                throw new UncheckedIOException(e);
            }
        }).start();
    }

    public static void RENAME(Button button) {
        playDownSound(button);
    }

    public static void NEXT(Button button) {
        screen.displayNext();
        playDownSound(button);
    }

    public static void PREVIOUS(Button button) {
        screen.displayPrevious();
        playDownSound(button);
    }

    public static void CLOSE(Button button) {
        // Returns to the screen the enlarged view was opened from.
        Minecraft.getInstance().gui.setScreen(screen.parent);
        playDownSound(button);
    }

    private static void playDownSound(Button button) {
        button.playDownSound(Minecraft.getInstance().getSoundManager());
    }
}
