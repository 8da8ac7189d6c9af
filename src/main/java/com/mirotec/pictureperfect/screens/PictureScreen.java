package com.mirotec.pictureperfect.screens;

import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.screens.widgets.PictureListWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/// The gallery: the screenshots as thumbnails in a grid.
public class PictureScreen extends Screen {
    /// Whether the gallery has pictures; the list draws nothing without
    public static boolean hasPictures;

    /// The screen that was open when the gallery was made, `null` in game
    public final Screen parent;

    private PictureListWidget pictureListWidget;

    public PictureScreen() {
        super(Component.translatable("pictureperfect.screen.picture_screen"));

        this.parent = Minecraft.getInstance().gui.screen();
    }

    @Override
    protected void init() {
        // The list takes the open screen, this one, as its parent
        this.pictureListWidget = this.addRenderableWidget(new PictureListWidget());
    }

    // Also draws the background of an enlarged view whose gallery was never opened
    @Override
    public void extractRenderState(final @NonNull GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        hasPictures = !Screenshots.getScreenshots().isEmpty();

        super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);

        graphics.centeredText(this.font, this.title, graphics.guiWidth() / 2, 6, 0xFFFFFFFF);

        if (!hasPictures) {
            graphics.centeredText(this.font, Component.translatable("pictureperfect.screen.no_screenshots"),
                    graphics.guiWidth() / 2, graphics.guiHeight() / 2, 0xFFFFFFFF);
        }
    }

    @SuppressWarnings("resource")
    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    public PictureListWidget getPictureListWidget() {
        return pictureListWidget;
    }
}
