package com.mojang.blaze3d.platform;

import java.util.Optional;

/// Stand-in for Minecraft 26.2's Window: a fixed 854x480 window at GUI scale 2, with no preferred fullscreen mode.
public class Window {
	private static final int WIDTH = 854, HEIGHT = 480, GUI_SCALE = 2;

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	public int getGuiScaledWidth() {
		return WIDTH / GUI_SCALE;
	}

	public int getGuiScaledHeight() {
		return HEIGHT / GUI_SCALE;
	}

	public Optional<VideoMode> getPreferredFullscreenVideoMode() {
		return Optional.empty();
	}
}
