package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

/// Stand-in for Minecraft 26.2's KeyMapping: a key bound to a name, clicked when pressed in game.
public class KeyMapping {
	private static final List<KeyMapping> ALL = new CopyOnWriteArrayList<>();

	private final int key;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.key = key;
		ALL.add(this);
	}

	/// A key pressed in game, with no screen open, clicks the mappings bound to it
	public static void click(int key) {
		for (KeyMapping mapping : ALL) {
			if (mapping.key == key) mapping.clickCount++;
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public boolean matches(KeyEvent event) {
		return event.key() == key;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
