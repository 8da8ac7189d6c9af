package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's AbstractContainerScreen: the kind of screen that shows a container's menu.
public abstract class AbstractContainerScreen<T> extends Screen {
	protected AbstractContainerScreen(Component title) {
		super(title);
	}
}
