/*
 * Appends and removes characters only at the end, with no cursor or selection, and draws an
 * outline instead of the text field sprite.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's EditBox: a one-line text box. While focused, typed characters are added at its end
/// and backspace takes the last one away; every change of its value goes to the responder.
public class EditBox extends AbstractWidget {
	private static final int KEY_BACKSPACE = 259;

	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private boolean centered;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		if (responder != null) responder.accept(this.value);
	}

	public String getValue() {
		return value;
	}

	public void setMaxLength(int maxLength) {
		// A value already longer than the new limit stays as it is, whereas Minecraft cuts it to
		// the limit and tells the responder.
		this.maxLength = maxLength;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		if (!isFocused() || !visible || value.length() >= maxLength) return false;
		setValue(value + event.codepointAsString());
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!isFocused() || !visible || event.key() != KEY_BACKSPACE) return false;
		if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		graphics.outline(getX(), getY(), width, height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		String shown = value.isEmpty() && hint != null ? hint.getString() : value;
		int textX = centered ? getX() + (width - font.width(shown)) / 2 : getX() + 4;
		graphics.text(font, shown, textX, getY() + (height - 8) / 2, 0xFFE0E0E0);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {}
}
