/*
 * Static, shared list of gallery images that other code reads and reorders in place. Adding an
 * image re-sorts the list with the configured sorter, and lookups by name normalise the name
 * first.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.exceptions.ScreenshotNotFoundException;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.util.ModOptions;

import java.util.ArrayList;
import java.util.Collections;

public class Screenshots {

    private static final ArrayList<FormattedImage> screenshots = new ArrayList<>();

    private Screenshots() {}

    /**
     * Returns the live list itself, which Sorting sorts in place.
     */
    public static ArrayList<FormattedImage> getScreenshots() {
        return screenshots;
    }

    public static void add(FormattedImage img) {
        screenshots.add(img);
        Sorting.sortBy(ModOptions.get().sorter);
    }

    public static FormattedImage get(String filename) {

        // The suffix is added before the prefix is stripped: "screenshots/a" becomes
        // "screenshots/a.png", then "a.png" (12 is the length of "screenshots/").
        if (!filename.endsWith(".png")) {
            filename = filename.concat(".png");
        }

        if (filename.startsWith("screenshots/")) {
            filename = filename.substring(12);
        }

        for (FormattedImage img : screenshots) {
            if (img.getFilename().equals(filename)) {
                return img;
            }
        }

        return null;

    }

    public static FormattedImage get(int index) {
        return screenshots.get(index);
    }

    public static int getIndex(FormattedImage reference) {
        return getIndex(reference, reference.getFilename());
    }

    private static int getIndex(FormattedImage reference, String filename) {
        // indexOf compares with equals. A null reference from a failed name lookup yields -1 here
        // unless the list holds null, so the error names the requested file.
        int index = screenshots.indexOf(reference);
        if (index == -1) {
            String message = "Screenshot not found in screenshot list: " + filename;
            PicturePerfect.LOGGER.error(message);
            throw new ScreenshotNotFoundException(message);
        }
        return index;
    }

    public static int getIndex(String filename) {
        return getIndex(Screenshots.get(filename), filename);
    }

    public static void delete(int pictureIndex) {
        // Later elements shift down by one; an out-of-range index throws
        // IndexOutOfBoundsException.
        screenshots.remove(pictureIndex);
    }

    public static void shuffle() {
        Collections.shuffle(screenshots);
    }

}
