package net.minecraft.client;

/// Stand-in for Minecraft 26.2's Screenshot, the class that ScreenshotMixin targets. The stand-in takes no
/// screenshots and applies no mixins: the mixin's handlers are called as Mixin would call them.
public class Screenshot {
	private Screenshot() {}
}
