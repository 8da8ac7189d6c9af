/*
 * Centres the sprite even when the label is drawn too, so the two overlap, whereas Minecraft
 * places a labelled button's icon beside its text.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

/// Stand-in for Minecraft 26.2's SpriteIconButton: a button that draws a sprite, and its label unless icon-only.
public class SpriteIconButton extends Button {
	private final WidgetSprites sprite;
	private final int spriteWidth, spriteHeight;
	private final boolean iconOnly;

	private SpriteIconButton(int width, Component message, OnPress onPress, WidgetSprites sprite, int spriteWidth, int spriteHeight, boolean iconOnly) {
		super(0, 0, width, 20, message, onPress, DEFAULT_NARRATION);
		this.sprite = sprite;
		this.spriteWidth = spriteWidth;
		this.spriteHeight = spriteHeight;
		this.iconOnly = iconOnly;
	}

	public static Builder builder(Component message, OnPress onPress, boolean iconOnly) {
		return new Builder(message, onPress, iconOnly);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite.get(isHovered() || isFocused()),
				getX() + (width - spriteWidth) / 2, getY() + (height - spriteHeight) / 2, spriteWidth, spriteHeight);
		if (!iconOnly) super.extractContents(graphics, mouseX, mouseY, deltaTicks);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private final boolean iconOnly;
		private int width = 150;
		private WidgetSprites sprite;
		private int spriteWidth, spriteHeight;

		public Builder(Component message, OnPress onPress, boolean iconOnly) {
			this.message = message;
			this.onPress = onPress;
			this.iconOnly = iconOnly;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder sprite(WidgetSprites sprite, int spriteWidth, int spriteHeight) {
			this.sprite = sprite;
			this.spriteWidth = spriteWidth;
			this.spriteHeight = spriteHeight;
			return this;
		}

		public SpriteIconButton build() {
			return new SpriteIconButton(width, message, onPress, sprite, spriteWidth, spriteHeight, iconOnly);
		}
	}
}
