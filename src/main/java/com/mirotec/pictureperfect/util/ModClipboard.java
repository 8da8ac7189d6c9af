/*
 * Puts images, single files or plain text on the system clipboard through AWT. Each call replaces
 * whatever the clipboard held. Images and files are wrapped in small Transferable records that
 * each advertise one data flavor. copyFormattedImage loads the picture from a FormattedImage and,
 * if reading fails, logs the file name and rethrows the error as an unchecked exception.
 */
package com.mirotec.pictureperfect.util;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.formatting.FormattedImage;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ModClipboard {
    /**
     * The system clipboard is fetched once, when the class is initialized, and shared by all
     * calls.
     */
    private static final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    private ModClipboard() {}


    public static void copyImage(BufferedImage image) throws IOException {
        ImageTransferable imageTransferable = new ImageTransferable(image);
        // The ownership callback does nothing, so losing the clipboard to another program needs no
        // handling.
        clipboard.setContents(imageTransferable, (clipboard, transferable) -> {});
    }

    public static void copyFile(File file) {
        // The file-list flavor carries a list, so the single file is wrapped in a one-element
        // list.
        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(file);
        FileTransferable fileTransferable = new FileTransferable(fileList);
        clipboard.setContents(fileTransferable, (clipboard, transferable) -> {});
    }

    public static void copyFile(Path path) {
        copyFile(path.toFile());
    }

    public static void copyText(String text) {
        StringSelection stringSelection = new StringSelection(text);
        clipboard.setContents(stringSelection, null);
    }

    public static void copyFormattedImage(FormattedImage img) {
        try {
            BufferedImage image = img.getImg();
            ModClipboard.copyImage(image);
        } catch (IOException e) {
            PicturePerfect.LOGGER.error("Failed to copy image: {}", img.getFilename(), e);
            throw new RuntimeException(e);
        }
    }

    private record ImageTransferable(Image image) implements Transferable {

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{DataFlavor.imageFlavor};
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            // Only the exact image flavor constant is accepted.
            return flavor == DataFlavor.imageFlavor;
        }

        @Override
        public @NotNull Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            // Any flavor other than the image flavor results in UnsupportedFlavorException.
            if (this.isDataFlavorSupported(flavor)) {
                return this.image;
            } else {
                throw new UnsupportedFlavorException(flavor);
            }
        }
    }

    private record FileTransferable(ArrayList<File> files) implements Transferable {

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{DataFlavor.javaFileListFlavor};
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            // Matches the standard Java file-list flavor by equals rather than by identity.
            return DataFlavor.javaFileListFlavor.equals(flavor);
        }

        @Override
        public @NotNull Object getTransferData(DataFlavor flavor) {
            return this.files;
        }
    }
}
