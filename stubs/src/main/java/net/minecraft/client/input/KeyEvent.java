package net.minecraft.client.input;

/// Stand-in for Minecraft 26.2's KeyEvent: a pressed key, by its GLFW key code.
public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {}
