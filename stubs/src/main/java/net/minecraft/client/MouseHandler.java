package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

/// Stand-in for Minecraft 26.2's MouseHandler: the last mouse position, in window pixels.
public class MouseHandler {
	private double xpos, ypos;

	/// Moves the cursor, as the window's cursor callback does
	public void setPosition(double xpos, double ypos) {
		this.xpos = xpos;
		this.ypos = ypos;
	}

	public double getScaledXPos(Window window) {
		return xpos * window.getGuiScaledWidth() / window.getWidth();
	}

	public double getScaledYPos(Window window) {
		return ypos * window.getGuiScaledHeight() / window.getHeight();
	}
}
