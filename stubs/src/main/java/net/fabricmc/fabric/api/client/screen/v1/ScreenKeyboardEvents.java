package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/// Stand-in for Fabric API's ScreenKeyboardEvents: a screen's own event asking whether a key press may reach it.
public final class ScreenKeyboardEvents {
	static final Map<Screen, Event<AllowKeyPress>> EVENTS = new WeakHashMap<>();

	private ScreenKeyboardEvents() {}

	public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
		return EVENTS.computeIfAbsent(screen, key -> new Event<>(listeners -> (eventScreen, input) ->
				listeners.stream().allMatch(listener -> listener.allowKeyPress(eventScreen, input))));
	}

	@FunctionalInterface
	public interface AllowKeyPress {
		boolean allowKeyPress(Screen screen, KeyEvent input);
	}
}
