package net.minecraft.network.chat;

/// Stand-in for Minecraft 26.2's FormattedText: text that reads as a plain string.
public interface FormattedText {
	String getString();

	static FormattedText of(String text) {
		return () -> text;
	}
}
