/*
 * Builds a confirmation screen with two buttons. The confirm button is labelled with the question
 * text and runs the supplied action. The cancel button reopens whatever screen was showing when
 * this screen was constructed. The screen therefore has to be created while its parent is still
 * open.
 */
package com.mirotec.pictureperfect.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class ConfirmationScreen extends Screen {
    private final Runnable confirmAction;
    private final Component question;
    private final Screen parent;
    /**
     * These button fields are static, so every instance shares them, and each init call replaces
     * them with new buttons.
     */
    private static Button confirmButton;
    private static Button cancelButton;

    protected ConfirmationScreen(Component question, Runnable confirmAction) {
        super(Component.literal("Confirm Action"));
        this.confirmAction = confirmAction;
        this.question = question;
        // The parent screen is captured here rather than when the screen is shown, so cancel
        // returns to the screen that was current when the constructor ran.
        this.parent = Minecraft.getInstance().gui.screen();
    }

    @Override
    protected void init() {
        // Pressing confirm only runs the action; any change of screen afterwards is left to the
        // action itself.
        confirmButton = Button.builder(question, button -> this.confirmAction.run()).build();
        cancelButton = Button.builder(Component.translatable("gui.cancel"), button -> Minecraft.getInstance().setScreenAndShow(parent)).build();

        addRenderableWidget(confirmButton);
        addRenderableWidget(cancelButton);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {

    }
}
