/*
 * Exercises the enlarged view's clipboard, open-folder and delete buttons on a game started with
 * two screenshots. Before each test the view at index 0 is opened by pressing P and clicking the
 * first thumbnail. Results that appear only some time after a click are polled with waitFor. The
 * delete test changes the folder and the gallery, so it must come after any test that relies on
 * both pictures.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/// The enlarged view's action buttons; the clipboard and the desktop need a display (Xvfb)
class ActionsTest {
    /**
     * Two timestamped names; the order of their timestamps makes NEWER the newer picture.
     */
    private static final String OLDER = "2024-05-01_10.00.00.png", NEWER = "2024-05-02_10.00.00.png";
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        dir = Game.start(Game.folder(OLDER, NEWER));
    }

    /// The enlarged view of the newest picture
    @BeforeEach
    void openNewest() {
        // Starting with no screen open makes P open the gallery over the game.
        Minecraft.getInstance().gui.setScreen(null);
        // The point 30,30 falls on the first thumbnail.
        Game.input("key P", "click 30 30");
        assertEquals(0, ((EnlargedPictureScreen) Game.screen()).index);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Checks up to 100 times at 100 ms intervals, about ten seconds in all. The final call
        // then fails the test if the condition never came true.
        for (int i = 0; i < 100 && !done.call(); i++) Thread.sleep(100);
        assertTrue(done.call());
    }

    @Test
    void clipboardHoldsThePicturesImage() throws Exception {
        var clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // AWT's X11 clipboard can deadlock when two threads first use it at once: the test uses it before the copy does
        clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor);
        // Clicking "Clipboard" copies the shown picture, the newer one at index 0.
        Game.click("Clipboard");
        waitFor(() -> clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor));

        BufferedImage copied = (BufferedImage) clipboard.getData(DataFlavor.imageFlavor);
        BufferedImage file = ImageIO.read(Game.screenshot(dir, NEWER));
        // The folder writes each picture at 64x36, so the sizes and a 64x36 pixel block from the
        // origin (scan width 64) cover the whole image.
        assertEquals(file.getWidth(), copied.getWidth());
        assertEquals(file.getHeight(), copied.getHeight());
        assertArrayEquals(file.getRGB(0, 0, 64, 36, null, 0, 64), copied.getRGB(0, 0, 64, 36, null, 0, 64));
    }

    @Test
    void openFolderStartsTheDesktopsOpenerOnThePicturesFolder() throws Exception {
        // XDG_OPEN_LOG names a file in which the desktop opener records its argument. The file is
        // deleted first so an earlier run's log cannot satisfy the wait.
        Path log = Path.of(System.getenv("XDG_OPEN_LOG"));
        Files.deleteIfExists(log);
        Game.click("Open Folder");
        // The expected log is the absolute path of the folder holding the picture, followed by a
        // newline.
        waitFor(() -> Files.exists(log) && Files.readString(log).equals(Game.screenshot(dir, NEWER).getParentFile().getAbsolutePath() + "\n"));
    }

    @Test
    void deleteAsksAndOnlyConfirmDeletes() {
        // Delete first shows a confirmation screen; Cancel returns to the view with both the file
        // and the gallery entry kept.
        Game.click("Delete");
        assertInstanceOf(ConfirmScreen.class, Game.screen());
        Game.click("Cancel");
        assertInstanceOf(EnlargedPictureScreen.class, Game.screen());
        assertTrue(Game.screenshot(dir, NEWER).exists());
        assertEquals(2, Screenshots.getScreenshots().size());

        Game.click("Delete");
        // Confirm deletes the file and the gallery entry but stays in the enlarged view; the older
        // picture is left alone.
        Game.click("Confirm");
        assertInstanceOf(EnlargedPictureScreen.class, Game.screen());
        assertFalse(Game.screenshot(dir, NEWER).exists());
        assertNull(Screenshots.get(NEWER));
        assertEquals(1, Screenshots.getScreenshots().size());
        assertTrue(Game.screenshot(dir, OLDER).exists());
    }
}
