package net.minecraft.util;

/// Stand-in for Minecraft 26.2's Util: the millisecond clock.
public class Util {
	public static long getMillis() {
		return System.nanoTime() / 1_000_000L;
	}
}
