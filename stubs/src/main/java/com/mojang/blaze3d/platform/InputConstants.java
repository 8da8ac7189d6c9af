package com.mojang.blaze3d.platform;

/// Stand-in for Minecraft 26.2's InputConstants: the kinds of input a key mapping is bound to.
public class InputConstants {
	public enum Type { KEYSYM, SCANCODE, MOUSE }
}
