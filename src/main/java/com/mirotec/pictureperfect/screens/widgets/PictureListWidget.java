/*
 * Lays out the screenshots as a scrollable grid of picture buttons. Each picture's size comes from
 * the configured column count, the horizontal padding and the game's aspect ratio. The constructor
 * creates one entry per screenshot. Every render pass then recomputes each entry's position from
 * the current scroll amount, draws the entries' button widgets directly and draws the scrollbar
 * last. contentHeight and scrollRate use the same width formula, so the scroll range matches the
 * drawn grid. The widget must be built while a PictureScreen is the open screen, because it is
 * captured for the buttons.
 */
package com.mirotec.pictureperfect.screens.widgets;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.screens.PictureScreen;
import com.mirotec.pictureperfect.util.ModOptions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;

import org.jspecify.annotations.NonNull;

public class PictureListWidget extends AbstractSelectionList<PictureListWidget.PictureEntry> {
    private final PictureScreen parent;
    /**
     * Margin kept on each side of the list; widths and heights subtract it twice, once for each
     * edge.
     */
    public static final int OFFSET_X = 20, OFFSET_Y = 20;
    public PictureListWidget() {
        // The super call needs an entry height before the object exists, so the static
        // getEntryHeight repeats the width formula. The height of 0 is replaced by setHeight
        // below.
        super(
            Minecraft.getInstance(),
            Minecraft.getInstance().getWindow().getGuiScaledWidth() - OFFSET_X * 2, // total width - spacing
            0, // height will be set below
            OFFSET_Y, // top margin
            getEntryHeight()
        );
        // This is needed for alignment in updateEntryPositions()
        centerListVertically = false;
        // Entries pass the parent screen on to their buttons
        parent = (PictureScreen) Minecraft.getInstance().gui.screen();
        // Set initial position
        this.setX(OFFSET_X);
        this.setY(OFFSET_Y);
        // Scaled window size minus both margins; with a 480-wide window the list is 440 wide.
        this.setWidth(Minecraft.getInstance().getWindow().getGuiScaledWidth() - OFFSET_X * 2);
        this.setHeight(Minecraft.getInstance().getWindow().getGuiScaledHeight() - OFFSET_Y * 2);
        // Create entries
        ModOptions options = ModOptions.get();
        int columns = options.columns;
        int paddingX = options.padding_x;
        float aspectRatio = PicturePerfect.getAspectRatio();
        // Entry i shows Screenshots.get(i), so list order follows the Screenshots order.
        for (int i = 0; i < Screenshots.getScreenshots().size(); i++) {
            FormattedImage img = Screenshots.get(i);
            int col = i % columns;
            int row = i / columns;
            // With width 440, 3 columns and padding 5, each picture is (440 - 10) / 3 = 143 wide.
            // At a 16:9 aspect ratio it is (int) 80.4 = 80 high, and entry 4 lands at column 1,
            // row 1, x = 20 + 148 = 168, y = 20 + 85 = 105.
            int pictureWidth = (this.getWidth() - (columns - 1) * paddingX) / columns;
            int pictureHeight = (int) (pictureWidth / aspectRatio);
            int currentX = OFFSET_X + col * (pictureWidth + paddingX);
            int currentY = OFFSET_Y + row * (pictureHeight + ModOptions.get().padding_y);
            PictureEntry entry = new PictureEntry(img, currentX, currentY, pictureWidth, pictureHeight);
            this.addEntry(entry);
        }
    }

    @Override
    public void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        // Don't need to render anything if there are no images
        if (!PictureScreen.hasPictures) {
            return;
        }

        // Positions are refreshed before drawing so that the current scroll amount and size are
        // applied.
        updateEntryPositions();

        for (PictureEntry entry : this.children()) {
            // The entry's own extractContent is empty, so drawing happens only through its button
            // widget here.
            entry.widget.extractContents(graphics, mouseX, mouseY, deltaTicks);
        }

        // The scrollbar is drawn after the pictures, so it sits on top of them.
        this.extractScrollbar(graphics, mouseX, mouseY);
    }

    protected int contentHeight() {
        // An empty list has no rows, so the height is 0.
        if (children().isEmpty()) {
            return 0; // Guard division by zero
        }

        int columns = getColumns();
        int paddingY = ModOptions.get().padding_y;
        int paddingX = ModOptions.get().padding_x;
        int totalEntries = this.children().size();

        // Partial rows count as full: 7 entries in 3 columns give 3 rows, and 3 * 80 + 2 * 5 = 250
        // pixels of content.
        int rows = (int) Math.ceil((double) totalEntries / columns);

        // Same sizing as updateEntryPositions()
        float aspectRatio = PicturePerfect.getAspectRatio();
        int pictureWidth = (this.getWidth() - (columns - 1) * paddingX) / columns;
        int pictureHeight = (int) (pictureWidth / aspectRatio);

        return (rows * pictureHeight) + (Math.max(0, rows - 1) * paddingY);
    }

    // the list is clicked
    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {
        // The scrolling state is updated from the click before the base class handles it.
        this.updateScrolling(click);

        return super.mouseClicked(click, doubleClick);
    }

    // the list is dragged
    @Override
    public boolean mouseDragged(@NonNull MouseButtonEvent event, double dx, double dy) {
        return super.mouseDragged(event, dx, dy);
    }

    // the list is released after being clicked
    @Override
    public boolean mouseReleased(@NonNull MouseButtonEvent event) {
        // onRelease runs before the base handling of the release.
        this.onRelease(event);
        return super.mouseReleased(event);
    }

    // if the mouse is scrolled (any direction)
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    // if the mouse is moved
    @Override
    public void mouseMoved(double x, double y) {
        super.mouseMoved(x, y);
    }

    protected int scrollBarX() {
        // Measured from the window's right edge rather than the list's own edge. With a 480-wide
        // window the bar is at x 464, inside the right margin (the list ends at 460).
        return this.minecraft.getWindow().getGuiScaledWidth() - 16;
    }

    protected double scrollRate() {
        int columns = this.getColumns();
        int paddingX = ModOptions.get().padding_x;
        int paddingY = ModOptions.get().padding_y;
        int pictureWidth = (this.getWidth() - (columns - 1) * paddingX) / columns;
        float aspectRatio = PicturePerfect.getAspectRatio();
        // One row of pictures plus its vertical padding, scaled by scroll_amount. The height here
        // is not truncated: (80.44 + 5) * 0.75 ≈ 64.1 pixels per step.
        return ((pictureWidth / aspectRatio) + paddingY) * ModOptions.get().scroll_amount;
    }

    /**
     * Left empty, so the list adds no narration of its own.
     */
    protected void updateWidgetNarration(@NonNull NarrationElementOutput builder) {}

    // Move entries into their new positions
    private void updateEntryPositions() {
        int columns = getColumns();
        int paddingX = ModOptions.get().padding_x;
        int paddingY = ModOptions.get().padding_y;

        int pictureWidth = (this.getWidth() - (columns - 1) * paddingX) / columns;
        int pictureHeight = getPictureHeight(pictureWidth);

        for (int i = 0; i < this.children().size(); i++) {
            PictureEntry entry = this.children().get(i);

            int col = i % columns;
            int row = i / columns;

            int currentX = OFFSET_X + col * (pictureWidth + paddingX);
            // The scroll offset is truncated to whole pixels and shifts every row up by the same
            // amount.
            int currentY = OFFSET_Y + row * (pictureHeight + paddingY) - (int) this.scrollAmount();

            entry.setX(currentX);
            entry.setY(currentY);
            entry.setWidth(pictureWidth);
            entry.setHeight(pictureHeight);

            // The button widget gets the same bounds as its entry, so drawing and the entry stay
            // aligned.
            entry.widget.setX(currentX);
            entry.widget.setY(currentY);
            entry.widget.setWidth(pictureWidth);
            entry.widget.setHeight(pictureHeight);
        }
    }

    // Returns the image height
    // Used as the item height passed to the list constructor
    private static int getEntryHeight() {
        int columns = ModOptions.get().columns;
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth() - OFFSET_X * 2;
        int pictureWidth = (width - (columns - 1) * ModOptions.get().padding_x) / columns;
        return getPictureHeight(pictureWidth);
    }

    private static int getColumns() {
        return ModOptions.get().columns;
    }

    private static int getPictureHeight(int pictureWidth) {
        float aspectRatio = PicturePerfect.getAspectRatio();
        // The cast truncates toward zero, so heights are rounded down.
        return (int) (pictureWidth/aspectRatio);
    }

    // Holds information for one image
    public final class PictureEntry extends AbstractSelectionList.Entry<PictureEntry> {
        /**
         * Button that draws the picture and handles presses; the list renders it instead of the
         * entry.
         */
        public final PictureButtonWidget widget;

        public PictureEntry(FormattedImage img, int currentX, int currentY, int pictureWidth, int pictureHeight) {
            widget = new PictureButtonWidget(PictureListWidget.this.parent, img, currentX, currentY, pictureWidth, pictureHeight);

            this.setX(currentX);
            this.setY(currentY);
            this.setWidth(pictureWidth);
            this.setHeight(pictureHeight);
        }

        /**
         * Intentionally empty; the list's render method draws the widget itself.
         */
        public void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            // We don't paint the widget here, so we won't draw anything
        }

        @Override
        public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubleClick) {
            // The button's press action runs before the base entry click handling.
            this.widget.onPress(click);
            return super.mouseClicked(click, doubleClick);
        }
    }
}
