package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

/// Stand-in for the Minecraft 26.2 client: one instance with the game folder, a fixed window, the font, the open
/// screen, registered textures and the tasks queued for the client thread. Nothing is drawn, played or sent.
public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final MouseHandler mouseHandler = new MouseHandler();
	private final Window window = new Window();
	private final User user;
	private final TextureManager textureManager = new TextureManager();
	private final SoundManager soundManager = new SoundManager();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public Minecraft(File gameDirectory, String userName) {
		this.gameDirectory = gameDirectory;
		this.user = new User(userName);
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	public User getUser() {
		return user;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	/// Queues a task for the client thread
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/// Runs the queued tasks, as the client thread does once a frame
	public void runAllTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
	}

	public void setScreenAndShow(Screen screen) {
		gui.setScreen(screen);
	}
}
