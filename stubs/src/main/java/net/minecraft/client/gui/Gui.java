package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/// Stand-in for Minecraft 26.2's Gui: holds the open screen. Setting a screen fires Fabric's BEFORE_INIT for it,
/// then inits it at the GUI size.
public class Gui {
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Screen screen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen == null) return;

		Window window = minecraft.getWindow();
		ScreenEvents.BEFORE_INIT.invoker().beforeInit(minecraft, screen, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}
}
