package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's ErrorScreen: shows an error until Esc.
public class ErrorScreen extends Screen {
	private final Component message;

	public ErrorScreen(Component title, Component message) {
		super(title);
		this.message = message;
	}

	/**
	 * The game's error screen also has a button back to the title screen, which this one lacks.
	 */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		graphics.centeredText(font, title, width / 2, 70, 0xFFFFFFFF);
		graphics.centeredText(font, message, width / 2, 90, 0xFFFFFFFF);
	}
}
