package net.minecraft.client.gui.navigation;

/// Stand-in for Minecraft 26.2's ScreenRectangle: a rectangle on the screen.
public record ScreenRectangle(int left, int top, int width, int height) {}
