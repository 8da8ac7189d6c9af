package net.minecraft.client.input;

/// Stand-in for Minecraft 26.2's MouseButtonEvent: a mouse button (0 is the left one) at GUI coordinates.
public record MouseButtonEvent(double x, double y, int button) implements InputWithModifiers {}
