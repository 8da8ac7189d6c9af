/*
 * Focus here has default bodies that store nothing, so isFocused stays false unless overridden; in
 * Minecraft both focus methods are abstract.
 */
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/// Stand-in for Minecraft 26.2's GuiEventListener: what a screen or widget does with input; nothing by default.
public interface GuiEventListener {
	default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return false;
	}

	default boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}

	default boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return false;
	}

	default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	default void mouseMoved(double mouseX, double mouseY) {}

	default boolean keyPressed(KeyEvent event) {
		return false;
	}

	default boolean charTyped(CharacterEvent event) {
		return false;
	}

	default boolean isMouseOver(double mouseX, double mouseY) {
		return false;
	}

	default void setFocused(boolean focused) {}

	default boolean isFocused() {
		return false;
	}
}
