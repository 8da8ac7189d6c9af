package net.minecraft.commands;

/// Stand-in for Minecraft 26.2's CommandBuildContext: the registries handed to command registration, of which none is used.
public interface CommandBuildContext {}
