package net.minecraft.core;

/// Stand-in for Minecraft 26.2's HolderLookup: the registries handed to data generators, of which none is used.
public interface HolderLookup {
	interface Provider {}
}
