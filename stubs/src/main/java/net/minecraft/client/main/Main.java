package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/// Stand-in launcher: plays the Minecraft client's and Fabric Loader's part in starting the game, and no more.
/// It makes the game on --gameDir, calls the mods' "client" entrypoints (with -Dfabric-api.datagen, their
/// "fabric-datagen" entrypoints instead), fires client-started and the client command registration, then reads one
/// input event a line from standard input. After each it runs a frame: the queued tasks, one client tick and a
/// render to no output, then prints the open screen.
public final class Main {
	private static final Map<String, Integer> KEYS = Map.of("ESCAPE", 256, "ENTER", 257, "TAB", 258, "BACKSPACE", 259,
			"DELETE", 261, "RIGHT", 262, "LEFT", 263, "DOWN", 264, "UP", 265, "SPACE", 32);
	private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
	private static Minecraft minecraft;

	private Main() {}

	public static void main(String[] args) throws IOException, InterruptedException {
		if (System.getProperty("fabric-api.datagen") != null) {
			runDataGenerators();
			return;
		}

		String gameDir = "run", username = "Player";
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--gameDir" -> gameDir = args[i + 1];
				case "--username" -> username = args[i + 1];
				default -> throw new IllegalArgumentException("Unknown option: " + args[i]);
			}
		}
		start(new File(gameDir), username);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			input(line);
		}
		System.exit(0);
	}

	/// Makes the game on its folder, loads the mods and starts the client
	public static void start(File gameDir, String username) throws InterruptedException {
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		new File(gameDir, "config").mkdirs();
		minecraft = new Minecraft(gameDir, username);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(minecraft);
		ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);

		// As a player waits at the title screen, the work that start-up began in the background ends before any input
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!running.contains(thread) && !thread.isDaemon()) thread.join(60_000);
		}
		minecraft.runAllTasks();
		System.out.println("Game started in " + gameDir + " as " + username);
	}

	/// Handles one input line, then runs a frame and prints the open screen
	public static void input(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		Screen screen = minecraft.gui.screen();
		switch (words[0]) {
			case "key" -> pressKey(rest.toUpperCase());
			case "type" -> rest.codePoints().forEach(c -> {
				if (minecraft.gui.screen() != null) minecraft.gui.screen().charTyped(new CharacterEvent(c, 0));
			});
			case "click" -> {
				double[] at = numbers(rest);
				Window window = minecraft.getWindow();
				minecraft.mouseHandler.setPosition(at[0] * window.getWidth() / window.getGuiScaledWidth(), at[1] * window.getHeight() / window.getGuiScaledHeight());
				if (screen != null) screen.mouseClicked(new MouseButtonEvent(at[0], at[1], 0), false);
			}
			case "scroll" -> {
				double[] at = numbers(rest);
				if (screen != null) screen.mouseScrolled(at[0], at[1], 0, at[2]);
			}
			case "chat" -> chat(rest);
			case "show" -> render(System.out);
			case "" -> {}
			default -> System.out.println("Unknown input: " + line + " (key NAME, type TEXT, click X Y, scroll X Y AMOUNT, chat /COMMAND, show, quit)");
		}

		minecraft.runAllTasks();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
		render(null);
		Screen open = minecraft.gui.screen();
		System.out.println(open == null ? "screen: none (in game)" : "screen: " + open.getClass().getSimpleName() + " \"" + open.getTitle().getString() + "\"");
	}

	/// A key with a screen open goes through the screen's allow-key-press event to the screen, else to the key mappings
	private static void pressKey(String name) {
		int key = KEYS.getOrDefault(name, name.length() == 1 ? name.charAt(0) : -1);
		if (key == -1) {
			System.out.println("Unknown key: " + name);
			return;
		}
		KeyEvent event = new KeyEvent(key, 0, 0);
		Screen screen = minecraft.gui.screen();
		if (screen == null) {
			KeyMapping.click(key);
		} else if (ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, event)) {
			screen.keyPressed(event);
		}
	}

	private static void chat(String message) {
		if (!message.startsWith("/")) {
			System.out.println("<" + minecraft.getUser().getName() + "> " + message);
			return;
		}
		try {
			DISPATCHER.execute(message.substring(1), () -> minecraft);
		} catch (Exception e) {
			System.out.println("Command failed: " + e);
		}
	}

	/// Renders the open screen; with an output, prints each drawing call and then the screen's widgets
	private static void render(PrintStream out) {
		Screen screen = minecraft.gui.screen();
		if (screen == null) {
			if (out != null) out.println("(in game, no screen open)");
			return;
		}
		Window window = minecraft.getWindow();
		screen.extractRenderState(new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight(), out),
				(int) minecraft.mouseHandler.getScaledXPos(window), (int) minecraft.mouseHandler.getScaledYPos(window), 0);
		if (out == null) return;
		for (GuiEventListener child : screen.children()) {
			if (child instanceof AbstractWidget widget) {
				out.printf("widget %s \"%s\" at %d,%d size %dx%d%s%n", widget.getClass().getSimpleName(),
						widget.getMessage() == null ? "" : widget.getMessage().getString(), widget.getX(), widget.getY(),
						widget.getWidth(), widget.getHeight(), widget.active ? "" : " (inactive)");
			}
		}
	}

	private static double[] numbers(String text) {
		return Arrays.stream(text.trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
	}

	/// Runs the "fabric-datagen" entrypoints into -Dfabric-api.datagen.output-dir for -Dfabric-api.datagen.modid
	private static void runDataGenerators() throws IOException {
		FabricDataGenerator generator = new FabricDataGenerator(Path.of(System.getProperty("fabric-api.datagen.output-dir")),
				System.getProperty("fabric-api.datagen.modid"));
		FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
				.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		generator.run();
	}
}
