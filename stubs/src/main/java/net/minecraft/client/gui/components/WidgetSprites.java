package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

/// Stand-in for Minecraft 26.2's WidgetSprites: a button's sprite, and the one shown while it is focused.
public record WidgetSprites(Identifier enabled, Identifier enabledFocused) {
	public WidgetSprites(Identifier sprite) {
		this(sprite, sprite);
	}

	public Identifier get(boolean focused) {
		return focused ? enabledFocused : enabled;
	}
}
