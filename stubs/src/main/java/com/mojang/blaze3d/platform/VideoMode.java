package com.mojang.blaze3d.platform;

/// Stand-in for Minecraft 26.2's VideoMode: a fullscreen size.
public class VideoMode {
	private final int width, height;

	public VideoMode(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
