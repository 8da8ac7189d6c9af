/*
 * Shows a picture's metadata as a list of keys beside a text box for the selected key's value. It
 * also has a field for adding a key and a button that deletes the selected key. Each edit in the
 * value box is written both to the selected list entry and to the image's MetaData, so the two
 * stay in step. Key and character events reach the list's entries before the screen's own
 * handling, and fall through only when no entry consumes them. Closing returns to whichever screen
 * was open when this one was constructed.
 */
package com.mirotec.pictureperfect.screens;

import com.mirotec.pictureperfect.exceptions.DuplicateKeyException;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.screens.widgets.MetadataListWidget;
import com.mirotec.pictureperfect.screens.widgets.MultiLineEditBox;
import com.mirotec.pictureperfect.util.ModTextures;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;
import org.lwjgl.glfw.GLFW;

/// Edits the metadata of a picture: its keys on the left, the selected key's value on the right.
public class MetadataEditScreen extends Screen {
    /**
     * Side of the square delete button, and also the height of the new-key field.
     */
    private static final int SQUARE_BUTTON_SIZE = 14;

    /// The selected key's value
    public MultiLineEditBox box;

    private final FormattedImage img;
    /**
     * Read in the constructor, before this screen is shown, so it holds the screen open at that
     * moment (null if none was); onClose goes back to it.
     */
    private final Screen parent;

    /**
     * Created in init; the value box's responder and the delete button both read its selection.
     */
    private MetadataListWidget list;
    private EditBox newKeyBox;

    public MetadataEditScreen(FormattedImage img) {
        super(Component.translatable("pictureperfect.screen.edit_metadata"));

        this.img = img;
        this.parent = Minecraft.getInstance().gui.screen();
    }

    @Override
    protected void init() {
        // The right half of the screen, with a 5 px margin on each side: for a width of 854, x is
        // 427 + 5 = 432 and the width is 427 - 10 = 417.
        int x = this.width / 2 + 5;
        int width = this.width / 2 - 10;

        // The list gets this screen, through which it can reach the public value box.
        this.list = this.addRenderableWidget(new MetadataListWidget(img, this, MetadataListWidget.WIDTH, MetadataListWidget.HEIGHT));

        // The height of this.height - 84 leaves room below the box for the new-key field at height
        // - 56 and the button at height - 36.
        this.box = new MultiLineEditBox(x, MetadataListWidget.OFFSET_Y, width, this.height - 84, Component.empty());
        this.box.setHint(Component.translatable("pictureperfect.screen.edit_metadata.editbox.hint"));
        // The value goes to the selected key
        this.box.setResponder(value -> {
            MetadataListWidget.MetadataEntry selected = this.list.getSelected();
            // With no key selected, typed text changes nothing in the metadata.
            if (selected == null) return;

            selected.setValue(value);
            // MetaData.setProperty only accepts a key that is already present, so the entry's key
            // must still be in the image's metadata.
            this.img.getMetaData().setProperty(selected.getKey(), value);
        });
        this.addRenderableWidget(this.box);

        // The field is one button size tall (14 px), so it ends 42 px above the bottom edge.
        this.newKeyBox = new EditBox(this.font, x, this.height - 56, width, SQUARE_BUTTON_SIZE,
                Component.translatable("pictureperfect.screen.edit_metadata.new_key"));
        this.newKeyBox.setHint(Component.translatable("pictureperfect.screen.edit_metadata.new_key.hint"));
        this.addRenderableWidget(this.newKeyBox);

        // The current selection is passed on as it is, and may be null when nothing is selected.
        final SpriteIconButton DELETE = SpriteIconButton.builder(Component.translatable("pictureperfect.button.delete"),
                button -> this.list.removeMetadataEntry(this.list.getSelected()), true)
                .sprite(ModTextures.DELETE, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE)
                .width(SQUARE_BUTTON_SIZE)
                .build();
        // At height - 36 the button sits 6 px under the new-key field, which ends at height - 42.
        DELETE.setPosition(x, this.height - 36);
        DELETE.setHeight(SQUARE_BUTTON_SIZE);
        this.addRenderableWidget(DELETE);
    }

    @Override
    public void extractRenderState(final @NonNull GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
        // Drawn after the widgets, so the title is centred at y 6 on top of them.
        graphics.centeredText(this.font, this.title, this.width / 2, 6, 0xFFFFFFFF);
    }

    @Override
    public boolean keyPressed(final @NonNull KeyEvent event) {
        // A key whose name is being edited takes the keys first
        for (MetadataListWidget.MetadataEntry entry : this.list.children()) {
            if (entry.keyPressed(event)) return true;
        }

        // Enter in the new-key field adds the trimmed name and empties the field. A duplicate name
        // keeps the typed text so it can be changed. Enter is consumed in both cases and never
        // reaches the default handling.
        if (event.key() == GLFW.GLFW_KEY_ENTER && this.getFocused() == this.newKeyBox) {
            try {
                this.list.addMetadataEntry(this.newKeyBox.getValue().trim());
                this.newKeyBox.setValue("");
            } catch (DuplicateKeyException ignored) {
                // MetaData refuses and logs a key that is there already
            }
            return true;
        }

        // Other keys, Escape among them, go to the default Screen handling, which calls onClose on
        // Escape.
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(final @NonNull CharacterEvent event) {
        // Typed characters follow the same order as keys: the list's entries first, then the
        // screen.
        for (MetadataListWidget.MetadataEntry entry : this.list.children()) {
            if (entry.charTyped(event)) return true;
        }

        return super.charTyped(event);
    }

    @SuppressWarnings("resource")
    @Override
    public void onClose() {
        // Returns to the screen captured in the constructor, which may be null.
        this.minecraft.gui.setScreen(this.parent);
    }
}
