/*
 * Provides a multi-line text field drawn as a black box with a border; it wraps its text to the
 * inner width and keeps a single caret as a character offset into the whole string. getLines wraps
 * the text again on every render and click, and getCursorLineCol and linesToOffset convert between
 * that flat offset and a line/column pair. This conversion works because the wrapped lines
 * together keep every character of the text. Editing and caret keys act only while the field is
 * visible and focused, and each edit passes the new text to the responder. A null text stands for
 * no text and is the only case that shows the hint.
 */
package com.mirotec.pictureperfect.screens.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Util;

import org.jspecify.annotations.NonNull;
import org.lwjgl.glfw.GLFW;

public class MultiLineEditBox extends AbstractWidget {
    /**
     * Number of whole lines that fit inside the padding: a height of 50 gives (50 - 8) / 10 = 4.
     */
    private final int maxLines;
    private final int lineHeight = 10;

    private final int padding = 4;

    private String text;
    private Component hint = null;
    private Consumer<String> responder = t -> {
    };

    private int cursorPos = 0;

    /**
     * The caret shows for 500 ms and hides for 500 ms, counting from this time, which every edit,
     * caret move and click resets.
     */
    private long cursorBlinkTime = 0;

    private boolean visible = true;

    /**
     * A zero-sized box, so maxLines is (0 - 8) / 10 = 0.
     */
    public MultiLineEditBox() {
        this(0, 0, 0, 0, null);
    }

    public MultiLineEditBox(int x, int y, int w, int h, Component msg) {
        super(x, y, w, h, msg);
        this.maxLines = (h - (padding * 2)) / lineHeight;
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        if (!this.visible) return;
        graphics.fill(this.getX(), this.getY(), this.getRight(), this.getBottom(), 0xFF000000);

        int borderColor = this.isFocused() ? 0xFFFFFFFF : 0xFF888888;
        graphics.outline(this.getX(), this.getY(),
                this.getWidth(), this.getHeight(), borderColor);

        int textX = this.getX() + padding;
        int textY = this.getY() + padding;

        // The hint shows only when the text is null; an empty string set through setText hides it.
        if (this.getValue() == null && hint != null) {
            graphics.text(this.getFont(), hint, textX, textY, 0xFF888888, false);
        }

        var lines = this.getLines();
        // Example: 700 ms after the last reset, 700 / 500 = 1 is odd, so the caret is hidden.
        boolean cursorVisible = this.isFocused() && (Util.getMillis() - cursorBlinkTime) / 500 % 2 == 0;

        if (cursorVisible) {
            if (lines != null) {
                int[] cursorLC = getCursorLineCol(lines);
                int cursorLine = cursorLC[0];
                int cursorCol = cursorLC[1];

                // The caret's x is the rendered width of the line's characters before the caret
                // column.
                String lineUpToCursor = cursorLine < lines.size()
                        ? lines.get(cursorLine).substring(0, Math.min(cursorCol, lines.get(cursorLine).length()))
                        : "";

                int cx = textX + this.getFont().width(lineUpToCursor);
                int cy = textY + cursorLine * lineHeight;
                graphics.fill(cx, cy, cx + 1, cy + lineHeight, 0xFFFFFFFF);
            } else {
                // With no lines (null or empty text) the caret sits at the top-left of the text
                // area.
                graphics.fill(textX, textY, textX + 1, textY + lineHeight, 0xFFFFFFFF);
            }
        }

        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                graphics.text(this.getFont(), lines.get(i), textX, textY + i * lineHeight, 0xFFFFFFFF, false);
            }
        }
    }


    @Override
    public boolean charTyped(@NonNull CharacterEvent event) {
        if (!this.visible) return false;
        if (!isFocused()) return false;
        // Inserts the typed code point at the caret: "abc" with the caret at 1 becomes "axbc", and
        // the caret moves to 2.
        if (text != null) {
            this.text = text.length() == cursorPos ? text + event.codepointAsString()
                    : text.substring(0, cursorPos) + event.codepointAsString() + text.substring(cursorPos);
        } else text = event.codepointAsString();
        this.responder.accept(text);
        this.cursorPos++;
        this.resetBlink();
        return true;
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent event) {
        if (!this.visible) return false;
        int keyCode = event.key();
        if (!isFocused()) return false;

        // Each handled key returns true even when nothing changes, so the key is consumed; any
        // other key returns false.
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursorPos > 0) {
                    this.text = text.substring(0, cursorPos - 1) + text.substring(cursorPos);
                    this.cursorPos--;
                    this.resetBlink();
                    this.responder.accept(text);
                }

                return true;
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (text != null && cursorPos < text.length()) {
                    this.text = text.substring(0, cursorPos) + text.substring(cursorPos + 1);
                    this.resetBlink();
                    this.responder.accept(text);
                }
                return true;
            }
            case GLFW.GLFW_KEY_LEFT -> {
                if (cursorPos > 0) this.cursorPos--;
                this.resetBlink();
                return true;
            }

            // The caret stops at the end of the text and cannot move past it.
            case GLFW.GLFW_KEY_RIGHT -> {
                if (text != null && cursorPos < text.length()) this.cursorPos++;
                this.resetBlink();
                return true;
            }

            case GLFW.GLFW_KEY_HOME -> {
                this.cursorPos = 0;
                this.resetBlink();
                return true;
            }

            case GLFW.GLFW_KEY_END -> {
                // Moves the caret to the end of the text, or to 0 when the text is null.
                this.cursorPos = text == null ? 0 : text.length();
                this.resetBlink();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubleClick) {
        if (!this.visible) return false;
        double mouseX = event.x(), mouseY = event.y();
        // A click outside the box unfocuses it and returns false, so other widgets can take the
        // click.
        if (!this.isMouseOver(mouseX, mouseY)) {
            setFocused(false);
            return false;
        }
        setFocused(true);
        var lines = getLines();
        if (lines != null) {
            // The line under the pointer is clamped to the first and last lines: 27 px below the
            // top gives (27 - 4) / 10 = 2. The column counts the characters whose width fits
            // before the click's x.
            int clickedLine = Math.min((int) ((mouseY - this.getY() - padding) / lineHeight), lines.size() - 1);
            if (clickedLine < 0) clickedLine = 0;
            String line = lines.get(clickedLine);
            int clickXInLine = (int) (mouseX - this.getX() - padding);
            int col = getFont().plainSubstrByWidth(line, clickXInLine).length();
            cursorPos = linesToOffset(lines, clickedLine, col);
            resetBlink();
        }

        return true;
    }

    private void resetBlink() {
        this.cursorBlinkTime = Util.getMillis();
    }

    private int linesToOffset(List<String> lines, int targetLine, int col) {
        int offset = 0;
        for (int i = 0; i < targetLine; i++) {
            offset += lines.get(i).length();
        }
        return offset + Math.min(col, targetLine < lines.size() ? lines.get(targetLine).length() : 0);
    }

    private int[] getCursorLineCol(List<String> lines) {
        int remaining = cursorPos;
        for (int i = 0; i < lines.size(); i++) {
            int len = lines.get(i).length();
            if (remaining <= len) {
                return new int[]{i, remaining};
            }
            remaining -= len;
        }
        int lastLine = Math.max(0, lines.size() - 1);
        return new int[]{lastLine, lines.isEmpty() ? 0 : lines.get(lastLine).length()};
    }

    /**
     * Not clamped: charTyped and Backspace use the caret as a substring index, so callers must
     * keep it between 0 and the text length.
     */
    public void setCursorPos(int cursorPos) {
        this.cursorPos = cursorPos;
    }

    @Override
    protected void updateWidgetNarration(@NonNull NarrationElementOutput output) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Does not move the caret, reset the blink or call the responder.
     */
    public void setText(String s) {
        this.text = s;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private Font getFont() {
        return Minecraft.getInstance().font;
    }

    public String getValue() {
        return this.text;
    }

    /**
     * Wraps the text at the width inside the padding; an empty result is returned as null, which
     * every caller checks for.
     */
    private List<String> getLines() {
        int innerWidth = this.width - (padding * 2);
        List<FormattedText> wrapped;
        if (text != null && !text.isEmpty()) {
            wrapped = getFont().getSplitter().splitLines(text, innerWidth, Style.EMPTY);
        } else wrapped = new ArrayList<>();
        var lines = new ArrayList<String>();

        // The offset in text just past the characters placed into lines so far.
        int end = 0;
        for (FormattedText line : wrapped) {
            String string = line.getString();
            end += string.length();
            // The splitter leaves out the space it wraps at: keep it, so that the lines' offsets count every character
            if (end < text.length() && text.charAt(end) == ' ') string += text.charAt(end++);
            lines.add(string);
        }

        return lines.isEmpty() ? null : lines;
    }

}
