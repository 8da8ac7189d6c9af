package net.minecraft.network.chat;

/// Stand-in for Minecraft 26.2's Style: only the empty style, since nothing is drawn.
public final class Style {
	public static final Style EMPTY = new Style();

	private Style() {}
}
