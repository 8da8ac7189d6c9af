package net.minecraft.client;

/// Stand-in for Minecraft 26.2's User: the player's name given to the launcher.
public class User {
	private final String name;

	public User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
