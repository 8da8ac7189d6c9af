package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/// Stand-in for Fabric API's ScreenEvents: a screen is about to be initialised. Its own events are made anew first,
/// so that each init's listeners are the only ones.
public final class ScreenEvents {
	public static final Event<BeforeInit> BEFORE_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> {
		ScreenKeyboardEvents.EVENTS.remove(screen);
		listeners.forEach(listener -> listener.beforeInit(client, screen, scaledWidth, scaledHeight));
	});

	private ScreenEvents() {}

	@FunctionalInterface
	public interface BeforeInit {
		void beforeInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
	}
}
