package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

/// Stand-in for Minecraft 26.2's TextureManager: keeps the registered textures by Identifier.
public class TextureManager {
	private final Map<Identifier, AbstractTexture> textures = new ConcurrentHashMap<>();

	public void register(Identifier id, AbstractTexture texture) {
		textures.put(id, texture);
	}

	public AbstractTexture getTexture(Identifier id) {
		return textures.get(id);
	}
}
