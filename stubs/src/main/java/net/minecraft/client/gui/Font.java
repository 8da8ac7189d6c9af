package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/// Stand-in for Minecraft 26.2's Font: every character is 6 pixels wide and a line 9 high. It is its own string
/// splitter, which breaks lines as the game does: at the last space that fits, else inside the word, and at line breaks;
/// the space or line break where a line ends belongs to neither line.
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
		List<FormattedText> lines = new ArrayList<>();
		for (int start = 0; start < text.length(); ) {
			int end = start, lastSpace = -1;
			for (; end < text.length() && text.charAt(end) != '\n'; end++) {
				if (text.charAt(end) == ' ') lastSpace = end;
				if (end > start && width(text.substring(start, end + 1)) > maxWidth) {
					if (lastSpace != -1) end = lastSpace;
					break;
				}
			}
			lines.add(FormattedText.of(text.substring(start, end)));
			start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
		}
		return lines;
	}
}
