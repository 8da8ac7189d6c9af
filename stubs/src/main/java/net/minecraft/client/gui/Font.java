package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/// Stand-in for Minecraft 26.2's Font: every character is 6 pixels wide and a line 9 high. It is its own string
/// splitter, which breaks lines at that width.
public class Font {
	private static final int CHAR_WIDTH = 6;

	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * CHAR_WIDTH;
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		return text.substring(0, Math.clamp(maxWidth / CHAR_WIDTH, 0, text.length()));
	}

	public Font getSplitter() {
		return this;
	}

	public List<FormattedText> splitLines(String text, int maxWidth, Style style) {
		int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
		List<FormattedText> lines = new ArrayList<>();
		for (int start = 0; start < text.length(); start += perLine) {
			lines.add(FormattedText.of(text.substring(start, Math.min(text.length(), start + perLine))));
		}
		return lines;
	}
}
