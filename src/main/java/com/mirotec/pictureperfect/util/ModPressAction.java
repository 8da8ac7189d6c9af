/*
 * Button callbacks for a screen that shows one screenshot enlarged: each handler takes the pressed
 * Button, acts on the screenshot at the screen's current index in the shared Screenshots list,
 * then plays the button's click sound. Clipboard copying and folder opening run on new threads,
 * deletion waits for a confirmation screen, and paging and closing are handed to the screen
 * itself. The screen's index is the state the handlers share, and deletion can change it.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.MetadataEditScreen;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.ErrorScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds only the viewer screen, so every handler acts on whichever screenshot it shows at the
 * moment of the press.
 */
public record ModPressAction(EnlargedPictureScreen screen) {
    
    public void CLIPBOARD(Button button) {
        // The lookup sits inside the lambda, so screen.index is read when the new thread runs, and
        // the copy happens off the calling thread.
        new Thread(() -> ModClipboard.copyFormattedImage(Screenshots.get(screen.index))).start();
        
        playDownSound(button);
    }
    
    public void DELETE(Button button) {
        FormattedImage toBeDeleted = Screenshots.get(screen.index);
        // The path is resolved now, before the dialog, so the file deleted is the one shown when
        // the button was pressed.
        final Path screenshotPath = FileManager.screenshotsDir.resolve(toBeDeleted.getFilename());
        
        final Component question = Component.translatable("pictureperfect.screen.confirm_deletion_screen.question", toBeDeleted.getNickOrFilename());
        final Component warning = Component.translatable("pictureperfect.screen.confirm_deletion_screen.warning");
        final Component confirmComponent = Component.translatable("pictureperfect.screen.confirm_deletion_screen.confirm");
        final Component cancelComponent = Component.translatable("pictureperfect.screen.confirm_deletion_screen.cancel");
        
        // The screen open now is captured so that both answers in the dialog lead back to it.
        final Screen parent = Minecraft.getInstance().gui.screen();
        final ConfirmScreen confirmScreen = new ConfirmScreen(confirmed -> {
            if (!confirmed) {
                Minecraft.getInstance().gui.setScreen(parent);
                return;
            }
            try {
                // The file is removed from disk before the list entry, so a failed delete jumps to
                // a catch and leaves the list unchanged.
                Files.delete(screenshotPath);
                Screenshots.delete(screen.index);
                
                // After removal the list is one shorter; if the deleted entry was the last, index
                // equals the new size and steps back, e.g. three shots at index 2 leave size 2 and
                // index 1.
                if (screen.index == Screenshots.getScreenshots().size()) screen.index--;
            } catch (NoSuchFileException e) {
                ErrorScreen errorScreen = new ErrorScreen(Component.literal("Error deleting file: NoSuchFileException"), Component.literal("Could not find the file you wanted to delete"));
                Minecraft.getInstance().gui.setScreen(errorScreen);
            } catch (IOException e) {
                ErrorScreen errorScreen = new ErrorScreen(Component.literal("Error deleting file: IOException"), Component.literal(e.getLocalizedMessage()));
                Minecraft.getInstance().gui.setScreen(errorScreen);
            }
            // Reached after success and after either caught exception, setting the captured screen
            // again.
            Minecraft.getInstance().gui.setScreen(parent);
        }, question, warning, confirmComponent, cancelComponent);
        // The click sound below plays when the dialog opens, not when the user confirms.
        Minecraft.getInstance().gui.setScreen(confirmScreen);
        
        playDownSound(button);
    }
    
    public void OPEN_FOLDER(Button button) {
        // Resolved on the calling thread; only the path is handed to the background thread.
        final Path screenshotPath = FileManager.screenshotsDir.resolve(Screenshots.get(screen.index).getFilename());
        new Thread(
                () -> {
                    try {
                        Path absolutePath = screenshotPath.toAbsolutePath().normalize();

                        // A directory path is used as is; a file path yields its containing
                        // folder.
                        Path parent = Files.isDirectory(absolutePath) ? absolutePath: absolutePath.getParent();

                        // Nothing is opened when there is no parent or it does not exist.
                        if (parent == null || !Files.exists(parent)) return;

                        Desktop desktop = Desktop.getDesktop();

                        // First choice is the Desktop API opening the folder with the file
                        // selected, only when the file exists and the action is supported.
                        if (Files.exists(absolutePath) && desktop.isSupported(Desktop.Action.BROWSE_FILE_DIR)) {
                            desktop.browseFileDirectory(absolutePath.toFile());
                            return;
                        }

                        // Falls back to a command chosen by the lowercased OS name, e.g. "Windows
                        // 11" becomes "windows 11" and matches "win"; an unset property gives an
                        // empty string that matches no branch.
                        String os = System.getProperty("os.name", "").toLowerCase();
                        if (os.contains("win")) {
                            if (Files.exists(absolutePath) && !Files.isDirectory(absolutePath)) {
                                // The /select, switch opens Explorer with the file highlighted.
                                new ProcessBuilder("explorer.exe", "/select,", absolutePath.toString()).start();
                            } else {
                                new ProcessBuilder("explorer.exe", parent.toString()).start();
                            }
                        } else if (os.contains("linux")) {
                            // xdg-open opens only the folder, with no file selected.
                            new ProcessBuilder("xdg-open", parent.toString()).start();
                        } else if (os.contains("mac")) {
                            // The -R flag reveals the file in its folder.
                            new ProcessBuilder("open", "-R", absolutePath.toString()).start();
                        } else {
                            // Any other OS name gets an error screen and a log entry instead of a
                            // command.
                            ErrorScreen errorScreen = new ErrorScreen(Component.literal("Error: Could not open file explorer"), Component.literal("""
                            Why can't you use a normal operating system like Windows or Linux or something. I am totally done with this shit. Do you know how difficult it is to make a good mod, and maintain it for hundreds, if not thousands of people?
                            Oh, you think you are supporting al operating systems? WRONG!, there's this guy that made his own os from scratch and you need to support it too.
                            Please, I'm begging you, use linux or something.
                            Thank you.
                            """
                            ));
                            Minecraft.getInstance().gui.setScreen(errorScreen);
                            PicturePerfect.LOGGER.error("Can't open file, user uses one of the weirdest operating system of all time");

                        }
                    } catch (IOException e) {
                        // A process that fails to start is logged, then rethrown unchecked, which
                        // ends this background thread.
                        PicturePerfect.LOGGER.error("Can't start File Explorer:", e);
                        throw new UncheckedIOException(e);
                    }
                }).start();
        
        playDownSound(button);
    }
    
    public void NEXT(Button button) {
        screen.displayNext();
        playDownSound(button);
    }
    
    public void PREVIOUS(Button button) {
        screen.displayPrevious();
        playDownSound(button);
    }
    
    public void CLOSE(Button button) {
        screen.onClose();
        playDownSound(button);
    }
    
    public void OPEN_META_DATA_EDITOR(Button button) {
        Minecraft.getInstance().gui.setScreen(new MetadataEditScreen(Screenshots.get(screen.index)));
        playDownSound(button);
    }
    
    /**
     * Shared by every handler so each press sounds the same, using the game's sound manager.
     */
    private void playDownSound(Button button) {
        button.playDownSound(Minecraft.getInstance().getSoundManager());
    }
}
