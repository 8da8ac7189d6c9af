package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/// Stand-in for Minecraft 26.2's NativeImage: a decoded image, read from PNG data.
public class NativeImage implements AutoCloseable {
	private final int width, height;
	private BufferedImage pixels;

	private NativeImage(BufferedImage pixels) {
		this.width = pixels.getWidth();
		this.height = pixels.getHeight();
		this.pixels = pixels;
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null) throw new IOException("Bad PNG image");
		return new NativeImage(image);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/// Frees the pixels
	@Override
	public void close() {
		// Only drops the Java reference, unlike the library's NativeImage, which frees native
		// memory here.
		pixels = null;
	}
}
