package net.minecraft.client.input;

/// Stand-in for Minecraft 26.2's InputWithModifiers: a key or mouse button input that presses a button.
public interface InputWithModifiers {}
