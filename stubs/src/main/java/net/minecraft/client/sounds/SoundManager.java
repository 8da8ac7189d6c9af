package net.minecraft.client.sounds;

/// Stand-in for Minecraft 26.2's SoundManager: plays nothing.
public class SoundManager {}
