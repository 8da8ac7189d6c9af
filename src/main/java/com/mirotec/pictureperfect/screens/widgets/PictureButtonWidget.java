/*
 * Draws one FormattedImage as a thumbnail button in the PictureScreen's picture list. It stretches
 * the image's texture over the button, cuts it to the list's bounds so rows scrolled partly out of
 * view are clipped, and frames it in white while hovered. Pressing it opens an
 * EnlargedPictureScreen for that image.
 */
package com.mirotec.pictureperfect.screens.widgets;

import com.mirotec.pictureperfect.Screenshots;
import com.mirotec.pictureperfect.formatting.FormattedImage;
import com.mirotec.pictureperfect.screens.EnlargedPictureScreen;
import com.mirotec.pictureperfect.screens.PictureScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;

import org.jspecify.annotations.NonNull;

public class PictureButtonWidget extends Button {
    private final PictureScreen parent;
    private final FormattedImage img;


    public PictureButtonWidget(PictureScreen parent, FormattedImage img, int x, int y, int width, int height) {
        // The press handler is empty because onPress is overridden; the label is the image's
        // nickname or filename.
        super(x, y, width, height, img.getNickOrFilename(), button -> {
        }, DEFAULT_NARRATION);
        this.img = img;
        this.parent = parent;
    }

    @Override
    protected void extractContents(final @NonNull GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        var list = parent.getPictureListWidget();
        boolean isPictureScreenOpen = Minecraft.getInstance().gui.screen() instanceof PictureScreen;
        int border = 1;
        // Clipping is needed when the button reaches above or below the list.
        boolean clipTop = this.getY() < list.getY(), clipBottom = this.getBottom() > list.getBottom(), clip = clipTop || clipBottom;

        // When clipped, the scissor is set before the hover frame so the frame is cut as well.
        // Otherwise it is set after the frame, just before the image; each path enables it once,
        // and the disable below matches that.
        if (clip) {
            graphics.enableScissor(list.getX() - border, list.getY(), list.getRight() + border, list.getBottom());
        }

        // The frame is drawn only when the pointer's y lies in the visible part of the button and
        // a PictureScreen is the current screen.
        boolean isYOverList = mouseY >= Math.max(this.getY(), list.getY()) && mouseY <= Math.min(this.getBottom(), list.getBottom());
        if (this.isHovered() && isYOverList && isPictureScreenOpen)
            graphics.fill(this.getX() - border, this.getY() - border, this.getRight() + border, this.getBottom() + border, 0xFFFFFFFF);
        if (!clip)
            graphics.enableScissor(list.getX() - border, list.getY(), list.getRight() + border, list.getBottom());
        graphics.blit(RenderPipelines.GUI_TEXTURED, img.getIdentifier(), this.getX(), this.getY(), 0, 0, this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
        graphics.disableScissor();
    }

    @Override
    public void onPress(final @NonNull InputWithModifiers input) {
        // The enlarged view receives the image's index from Screenshots, with this button's screen
        // as its parent.
        EnlargedPictureScreen enlargedScreen = new EnlargedPictureScreen(this.parent, Screenshots.getIndex(this.img));
        Minecraft.getInstance().gui.setScreen(enlargedScreen);
    }

    /**
     * Hover is computed from the live mouse position, scaled to GUI coordinates, every time it is
     * asked for.
     */
    @Override
    public boolean isHovered() {
        Minecraft client = Minecraft.getInstance();
        double x = client.mouseHandler.getScaledXPos(client.getWindow());
        double y = client.mouseHandler.getScaledYPos(client.getWindow());
        return this.isMouseOver(x, y);
    }
}
