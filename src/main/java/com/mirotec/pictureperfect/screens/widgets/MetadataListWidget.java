/*
 * Shows the metadata of one image as a scrolling list of alternately shaded rows, one row per key
 * of the MetaData taken from the FormattedImage, and the rows read and write that MetaData
 * directly. Selecting a row copies its value into the box of a MetadataEditScreen parent. Clicking
 * the key area of a row that is already selected opens an inline EditBox that renames the key:
 * Enter or a later click elsewhere on that same row commits it, and Escape or a click outside all
 * rows drops it. refreshList rebuilds every row from the map's key set, so row order follows that
 * map's iteration order.
 */
package com.mirotec.pictureperfect.screens.widgets;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.formatting.MetaData;
import com.mirotec.pictureperfect.screens.MetadataEditScreen;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.NonNull;
import org.lwjgl.glfw.GLFW;

public class MetadataListWidget extends AbstractSelectionList<MetadataListWidget.MetadataEntry> {
    /**
     * Read once, when the class is loaded, from the GUI-scaled window size, so these values do not
     * follow later resizes; the constructor measures the window again itself.
     */
    public static final int WIDTH = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2; // Half screen width
    public static final int HEIGHT = Minecraft.getInstance().getWindow().getGuiScaledHeight() - 44;
    public static final int DEFAULT_ENTRY_HEIGHT = 30;
    /**
     * Used as the list's top y; the constructor's height of window height minus 44 then puts the
     * bottom edge at window height minus 22, the same margin below.
     */
    public static final int OFFSET_Y = 22;

    private final MetaData data;
    private final Screen parent;

    /**
     * The width and height arguments only reach the base constructor and are then replaced: the
     * list starts 5 px from the left and spans half the scaled width minus 5, so it ends at the
     * screen's middle.
     */
    public MetadataListWidget(FormattedImage img, Screen screen, int width, int height) {
        super(Minecraft.getInstance(), width, height, OFFSET_Y, DEFAULT_ENTRY_HEIGHT);
        this.setX(5);
        this.setY(OFFSET_Y);
        Window window = Minecraft.getInstance().getWindow();
        this.setWidth(window.getGuiScaledWidth() / 2 - 5);
        this.setHeight(window.getGuiScaledHeight() - 44);
        this.data = img.getMetaData();
        this.parent = screen;

        // Must come after data is assigned, because each entry reads its value from data in its
        // constructor.
        refreshList();

        PicturePerfect.DEBUG_LOGGER.info(this.children().toString());
    }

    /**
     * Appends a single row instead of rebuilding the list; its index is the current row count, so
     * with 3 rows the new row gets y = 30 * 3 = 90 and the odd shading.
     */
    public void addMetadataEntry(String key) {
        if (key == null || key.isBlank()) return;
        this.data.addProperty(key, "");
        int index = this.children().size();
        var entry = new MetadataEntry(key, DEFAULT_ENTRY_HEIGHT * index, index % 2 == 0);
        this.addEntry(entry);
    }


    /**
     * The property is removed first, so that refreshList rebuilds the rows without it.
     */
    public void removeMetadataEntry(MetadataEntry entry) {
        if (entry == null) return;
        this.data.removeProperty(entry.getKey());
        this.refreshList();

        if (this.getSelected() == entry) this.setSelected(null);

        // Assigns the alternating shade again from each row's position, so it still alternates
        // once the row is gone.
        for (int i = 0; i < this.children().size(); i++) {
            this.children().get(i).even = i % 2 == 0;
        }
    }

    /**
     * Each row i is created at y = 30 * i and shaded even when i is even, and its value is read
     * from data again.
     */
    public void refreshList() {
        this.clearEntries();
        int i = 0;
        for (String key : this.data.asMap().keySet()) {
            this.addEntry(new MetadataEntry(key, DEFAULT_ENTRY_HEIGHT * i, i % 2 == 0));
            i++;
        }
    }

    /**
     * After the base list draws, each entry draws its own background and key, with a hover flag
     * worked out per entry from the pointer position.
     */
    @Override
    public void extractWidgetRenderState(final @NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        super.extractWidgetRenderState(graphics, mouseX, mouseY, deltaTicks);
        for (MetadataListWidget.MetadataEntry entry : this.children()) {
            entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), deltaTicks);
        }
    }

    /**
     * Only left clicks are handled; a left click on a row goes to that row and is consumed.
     */
    @Override
    public boolean mouseClicked(final MouseButtonEvent mouseButtonEvent, final boolean doubleClick) {
        boolean left = mouseButtonEvent.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT;
        double x = mouseButtonEvent.x();
        double y = mouseButtonEvent.y();
        if (!left) return false;

        for (MetadataEntry e : this.children()) {
            if (e.isMouseOver(x, y)) {
                e.mouseClicked(mouseButtonEvent, doubleClick);
                return true;
            }
        }

        // A left click outside every row clears the selection and drops any open key edit without
        // committing it, then falls through to the base list's handling.
        var selected = this.getSelected();
        if (selected != null) {
            selected.keyEditBox = null;
            selected.editingKey = false;
            this.setSelected(null);
        }

        return super.mouseClicked(mouseButtonEvent, doubleClick);
    }

    @Override
    protected void updateWidgetNarration(final @NonNull NarrationElementOutput narrationElementOutput) {
    }

    /**
     * An inner class, so each row can reach the list's data, selection and parent screen. The
     * value is copied when the row is built and afterwards changes only through setValue, which
     * does not write to data.
     */
    public class MetadataEntry extends AbstractSelectionList.Entry<MetadataEntry> {
        private String key;
        private String value;
        private boolean even;
        private boolean editingKey = false;
        private EditBox keyEditBox;

        /**
         * Width of the strip, measured from the row's content x, where a click on a selected row
         * starts a rename; the edit box takes this width minus 8, which is 72 px.
         */
        private static final int KEY_AREA_WIDTH = 80;

        public MetadataEntry(String key, int y, boolean even) {
            this.key = key;
            this.value = MetadataListWidget.this.data.getProperty(key) == null ? "" : MetadataListWidget.this.data.getProperty(key);
            this.even = even;
            this.setY(y);
            this.setX(0);
            this.setWidth(Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2);
            this.setHeight(DEFAULT_ENTRY_HEIGHT);
        }

        public void extractContent(final @NonNull GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final boolean hover, final float deltaTicks) {
            // Rows are drawn more opaque (alpha 100 instead of 70) when hovered or selected, and
            // the two grey tones alternate through even.
            int alpha = hover || MetadataListWidget.this.getSelected() == this ? 100 : 70;
            int colorEven = ARGB.color(alpha, 20, 20, 20);
            int colorOdd = ARGB.color(alpha, 60, 60, 60);

            // The fill reaches 1 px past the content area on every side.
            graphics.fill(this.getContentX() - 1, this.getContentY() - 1, this.getContentRight() + 1, this.getContentBottom() + 1,
                    even ? colorEven : colorOdd);


            // While a rename is open, the edit box takes the place of the key label.
            if (editingKey && keyEditBox != null) {
                keyEditBox.extractWidgetRenderState(graphics, mouseX, mouseY, deltaTicks);
            } else {
                int color = MetadataListWidget.this.getSelected() == this ? 0xFFFFDD77 : 0xFFFFFFFF;
                // The label is centred vertically in the 30 px row: with a line height of 9 it
                // sits (30 - 9) / 2 = 10 px below the content top.
                graphics.text(Minecraft.getInstance().font, this.key, this.getContentX() + 8, this.getContentY() + (DEFAULT_ENTRY_HEIGHT - Minecraft.getInstance().font.lineHeight) / 2, color);
            }

        }

        @Override
        public boolean mouseClicked(final @NonNull MouseButtonEvent mouseButtonEvent, final boolean doubleClick) {
            double mouseX = mouseButtonEvent.x();
            double mouseY = mouseButtonEvent.y();
            boolean isLeftClick = mouseButtonEvent.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT;
            if (isLeftClick && this.isMouseOver(mouseX, mouseY)) {
                // Compares the absolute mouse x with the row's content x plus 80.
                boolean inKeyArea = mouseX < this.getContentX() + KEY_AREA_WIDTH;
                // The first click only selects the row; only a second click on the key area of the
                // selected row opens the rename.
                if (MetadataListWidget.this.getSelected() == this && inKeyArea) {
                    this.startKeyEdit();
                    return true;
                }

                // Only this row's own pending rename is committed here, when it is clicked again
                // outside its key area.
                if (editingKey) commitKeyEdit();

                MetadataListWidget.this.setSelected(this);

                // The cursor is moved to 0 before the text is replaced, so the box starts at the
                // beginning of the loaded value.
                if (MetadataListWidget.this.parent instanceof MetadataEditScreen editScreen) {
                    editScreen.box.setCursorPos(0);
                    editScreen.box.setText(this.value);
                }
                return super.mouseClicked(mouseButtonEvent, doubleClick);
            }

            return super.mouseClicked(mouseButtonEvent, doubleClick);
        }

        /**
         * Does nothing while a rename is already open. The box sits 4 px in and 9 px down from the
         * content corner, is 12 px high, holds at most 128 characters and starts with the current
         * key. Its empty responder means typing reaches data only through commitKeyEdit.
         */
        private void startKeyEdit() {
            if (editingKey) return;
            editingKey = true;

            int ex = this.getContentX() + 4;
            int ey = this.getContentY() + 9;
            keyEditBox = new EditBox(Minecraft.getInstance().font, ex, ey, KEY_AREA_WIDTH - 8, 12, Component.empty());
            keyEditBox.setMaxLength(128);
            keyEditBox.setValue(this.key);
            keyEditBox.setFocused(true);
            keyEditBox.setResponder(s -> {
            });
        }

        /**
         * The trimmed text becomes the key only if it is not blank, differs from the current key
         * and is not already a key in data; the old value (or "" when null) moves to the new name.
         * For example, "  Title " becomes "Title", but if "Title" already exists nothing changes.
         * Either way the edit is closed.
         */
        public void commitKeyEdit() {
            if (!editingKey || keyEditBox == null) {
                return;
            }
            String newKey = keyEditBox.getValue().trim();
            if (!newKey.isBlank() && !newKey.equals(this.key) && !MetadataListWidget.this.data.asMap().containsKey(newKey)) {
                String existingValue = MetadataListWidget.this.data.getProperty(this.key);
                MetadataListWidget.this.data.removeProperty(this.key);
                MetadataListWidget.this.data.addProperty(newKey, existingValue == null ? "" : existingValue);
                this.key = newKey;
            }
            editingKey = false;
            keyEditBox = null;
        }

        /**
         * Enter commits and Escape cancels without touching data; any other key goes to the edit
         * box. Returns false whenever no rename is open.
         */
        public boolean keyPressed(final @NonNull KeyEvent input) {
            if (editingKey && keyEditBox != null) {

                if (input.key() == GLFW.GLFW_KEY_ENTER) {
                    commitKeyEdit();
                    return true;
                }
                if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
                    editingKey = false;
                    keyEditBox = null;
                    return true;
                }

                return keyEditBox.keyPressed(input);
            }
            return false;
        }

        /**
         * Typed characters reach the edit box only while a rename is open.
         */
        public boolean charTyped(final @NonNull CharacterEvent input) {
            if (editingKey && keyEditBox != null) return keyEditBox.charTyped(input);
            return false;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Changes only the row's cached value, not the stored property.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

}
