package net.minecraft.util;

/// Stand-in for Minecraft 26.2's ARGB: packs a colour into an int.
public class ARGB {
	public static int color(int alpha, int red, int green, int blue) {
		return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
	}
}
