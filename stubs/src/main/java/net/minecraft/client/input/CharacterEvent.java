package net.minecraft.client.input;

/// Stand-in for Minecraft 26.2's CharacterEvent: a typed character.
public record CharacterEvent(int codepoint, int modifiers) {
	public String codepointAsString() {
		return Character.toString(codepoint);
	}
}
