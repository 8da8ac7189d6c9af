package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

/// Stand-in for Minecraft 26.2's DynamicTexture: made from an image, whose size it keeps as an upload would.
public class DynamicTexture extends AbstractTexture {
	private final String label;
	private final int width, height;

	public DynamicTexture(Supplier<String> label, NativeImage image) {
		this.label = label.get();
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	@Override
	public String toString() {
		return label + " " + width + "x" + height;
	}
}
