package net.minecraft.network.chat;

/// Stand-in for Minecraft 26.2's Component: literal or translatable text.
public interface Component extends FormattedText {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
