package net.minecraft.client.renderer.texture;

/// Stand-in for Minecraft 26.2's AbstractTexture: a texture the texture manager keeps.
public abstract class AbstractTexture {}
