/*
 * Takes left clicks without any sound: playDownSound has an empty body here, where Minecraft plays
 * the button click sound before onClick runs.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's AbstractWidget: a rectangle on the screen with a message, that takes left clicks
/// while active and visible.
public abstract class AbstractWidget implements GuiEventListener {
	protected int width, height;
	public boolean active = true;
	public boolean visible = true;
	protected boolean isHovered;
	private int x, y;
	private Component message;
	private boolean focused;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		if (!visible) return;
		// Hover ignores any scissor area, while Minecraft also requires the point to lie inside
		// the current scissor.
		isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		extractWidgetRenderState(graphics, mouseX, mouseY, deltaTicks);
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks);

	protected abstract void updateWidgetNarration(NarrationElementOutput output);

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
		onClick(event, doubleClick);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {}

	public void onRelease(MouseButtonEvent event) {}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean isHovered() {
		return isHovered;
	}

	@Override
	public boolean isFocused() {
		return focused;
	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public void playDownSound(SoundManager soundManager) {}

	public Component getMessage() {
		return message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}
}
