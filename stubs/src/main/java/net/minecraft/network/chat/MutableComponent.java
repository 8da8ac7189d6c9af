package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

/// Stand-in for Minecraft 26.2's MutableComponent: a literal text, or a translation key with its arguments that
/// reads through the language files.
public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	@Override
	public String getString() {
		if (args == null) return text;
		Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		return String.format(Language.getInstance().getOrDefault(text), strings);
	}

	@Override
	public String toString() {
		return getString();
	}
}
