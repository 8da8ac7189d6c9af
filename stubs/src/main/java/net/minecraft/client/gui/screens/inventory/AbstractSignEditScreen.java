package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's AbstractSignEditScreen: the kind of screen where a sign's text is typed.
public abstract class AbstractSignEditScreen extends Screen {
	protected AbstractSignEditScreen(Component title) {
		super(title);
	}
}
