/*
 * Client entry point that sets up keybinds, commands and shutdown hooks, then waits until the game
 * has fully started before touching files. Once the client has started, it creates the mod's files
 * and caches the data version. On a first launch it registers screenshots already on disk;
 * otherwise it loads them on a separate thread. On JVM exit, separate hooks write out screenshot
 * data and options. The first-launch flag is fixed when the class loads, before any files are
 * generated, so it tells whether the data directory existed before this session.
 */
package com.mirotec.pictureperfect;

import com.mirotec.pictureperfect.formatting.ScreenshotLoader;
import com.mirotec.pictureperfect.formatting.ScreenshotSaver;
import com.mirotec.pictureperfect.keybinds.ModKeyBindings;
import com.mirotec.pictureperfect.util.DebugLogger;
import com.mirotec.pictureperfect.util.FileManager;
import com.mirotec.pictureperfect.util.ModCommands;
import com.mirotec.pictureperfect.util.ModOptions;
import com.mojang.blaze3d.platform.VideoMode;

import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PicturePerfect implements ClientModInitializer {

	/**
	 * Evaluated during class initialisation, which happens before the CLIENT_STARTED callback
	 * creates the data directory, so it keeps reporting the state at startup.
	 */
	public static final boolean firstLaunch = isFirstLaunch();

	public static final String MOD_ID = "pictureperfect";
	public static final String MODNAME = "Picture Perfect";

	public static final Logger LOGGER = LoggerFactory.getLogger(MODNAME);
	public static final DebugLogger DEBUG_LOGGER = new DebugLogger(MODNAME + "/Debug");

	/**
	 * Stays null until the client-started callback has run.
	 */
	private static String dataVersion = null;
	public static final String LATEST_DATA_VERSION = "v2";

	/**
	 * A Thread can only be started once; a second start() would throw IllegalThreadStateException.
	 */
	private static final Thread screenshotLoadThread = new Thread(ScreenshotLoader::load, "Screenshot Loader");

	@Override
	public void onInitializeClient() {

		LOGGER.info("Initializing " + MODNAME);

		// Data generation runs skip everything below, so no keybinds, listeners, commands or
		// shutdown hooks are registered.
		if (isDatagen()) {
			return;
		}

		ModKeyBindings.initKeybinds();

		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {

			FileManager.generateFiles();

			dataVersion = FileManager.getDataVersion();

			if (firstLaunch) {
				ScreenshotLoader.initAlreadyTakenScreenshots();
			} else {
				screenshotLoadThread.start();
			}

		});

		ModCommands.register();

		addShutDownHooks();

	}

	/**
	 * Returns the aspect ratio of the preferred fullscreen video mode if one is set,
	 * otherwise the aspect ratio of the current window.
	 */
	public static float getAspectRatio() {

		Optional<VideoMode> fullscreenSizeOpt = Minecraft.getInstance().getWindow().getPreferredFullscreenVideoMode();

		if (fullscreenSizeOpt.isPresent()) {
			VideoMode fullscreenSize = fullscreenSizeOpt.get();
			// The width is cast to float before dividing, so 1920 by 1080 gives about 1.777
			// instead of the integer result 1.
			return (float) fullscreenSize.getWidth() / fullscreenSize.getHeight();
		}

		int winWidth = Minecraft.getInstance().getWindow().getWidth();
		int winHeight = Minecraft.getInstance().getWindow().getHeight();
		return (float) winWidth / winHeight;

	}

	/**
	 * Whether the mod's data directory has not been created yet
	 */
	private static boolean isFirstLaunch() {
		return !FileManager.modDataDir.toFile().exists();
	}

	public static String getDataVersion() {
		return dataVersion;
	}

	private static void addShutDownHooks() {
		Runtime.getRuntime().addShutdownHook(new Thread(ScreenshotSaver::save));
		Runtime.getRuntime().addShutdownHook(new Thread(ModOptions::save));
	}

	private static boolean isDatagen() {
		return System.getProperty("fabric-api.datagen") != null;
	}

}
