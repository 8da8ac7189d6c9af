package net.minecraft.network.chat;

/// Stand-in for Minecraft 26.2's ClickEvent: what clicking a chat text does.
public interface ClickEvent {
	record RunCommand(String command) implements ClickEvent {}
}
