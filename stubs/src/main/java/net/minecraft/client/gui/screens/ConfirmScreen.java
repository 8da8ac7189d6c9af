/*
 * Draws the message as one centred line, where Minecraft wraps it to fit the screen width.
 */
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's ConfirmScreen: a question with a yes and a no button, which hand true or false to
/// the callback; Esc answers no.
public class ConfirmScreen extends Screen {
	private final Consumer<Boolean> callback;
	private final Component message, yesButton, noButton;

	public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message, Component yesButton, Component noButton) {
		super(title);
		this.callback = callback;
		this.message = message;
		this.yesButton = yesButton;
		this.noButton = noButton;
	}

	@Override
	protected void init() {
		addRenderableWidget(Button.builder(yesButton, button -> callback.accept(true)).pos(width / 2 - 155, height / 6 + 96).build());
		addRenderableWidget(Button.builder(noButton, button -> callback.accept(false)).pos(width / 2 + 5, height / 6 + 96).build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		graphics.centeredText(font, title, width / 2, 70, 0xFFFFFFFF);
		graphics.centeredText(font, message, width / 2, 90, 0xFFFFFFFF);
		super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (event.key() != 256) return super.keyPressed(event);
		callback.accept(false);
		return true;
	}
}
