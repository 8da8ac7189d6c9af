package net.minecraft.client.gui.narration;

/// Stand-in for Minecraft 26.2's NarrationElementOutput: where a widget's narration goes; the stand-in narrates nothing.
public interface NarrationElementOutput {}
