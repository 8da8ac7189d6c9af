package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/// Stand-in for Minecraft 26.2's GuiGraphicsExtractor: draws nothing. Each call prints one line saying what it was
/// asked, to the given stream, or to none for a frame rendered silently.
public class GuiGraphicsExtractor {
	private final int width, height;
	private final PrintStream out;

	public GuiGraphicsExtractor(int width, int height, PrintStream out) {
		this.width = width;
		this.height = height;
		this.out = out;
	}

	private void print(String format, Object... args) {
		if (out != null) out.println(String.format(format, args));
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		print("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color);
	}

	public void outline(int x, int y, int width, int height, int color) {
		print("outline %d,%d size %dx%d color %08X", x, y, width, height, color);
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// Blits report the texture the manager holds and draw nothing.
		Object uploaded = Minecraft.getInstance().getTextureManager().getTexture(texture);
		print("blit %s at %d,%d size %dx%d (texture: %s)", texture, x, y, width, height, uploaded == null ? "missing" : uploaded);
	}

	/**
	 * Looks for the sprite's png file on the classpath rather than in a loaded GUI sprite atlas,
	 * so "missing" means only that no such file exists.
	 */
	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		String png = "assets/" + sprite.getNamespace() + "/textures/gui/sprites/" + sprite.getPath() + ".png";
		print("sprite %s at %d,%d size %dx%d%s", sprite, x, y, width, height, getClass().getClassLoader().getResource(png) == null ? " (missing)" : "");
	}

	public void text(Font font, String text, int x, int y, int color) {
		text(font, text, x, y, color, true);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		print("text \"%s\" at %d,%d", text, x, y);
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text.getString(), x - font.width(text.getString()) / 2, y, color);
	}

	/**
	 * No scissor stack is kept, so an unmatched disableScissor only prints, where Minecraft pops a
	 * stack and fails on underflow.
	 */
	public void enableScissor(int x1, int y1, int x2, int y2) {
		print("scissor %d,%d to %d,%d", x1, y1, x2, y2);
	}

	public void disableScissor() {
		print("scissor off");
	}
}
