package com.mirotec.pictureperfect;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

/// Drives the game the way a player does, through the stand-in launcher: a game folder with screenshots, start-up,
/// and input lines. The mod keeps static state, so each test class starts one game in its own JVM.
final class Game {
    private Game() {}

    /// A new game folder holding the given screenshots, each a 64x36 PNG of its own colour
    static Path folder(String... screenshots) throws IOException {
        Path dir = Files.createTempDirectory("game");
        Files.createDirectories(dir.resolve("screenshots"));
        for (int i = 0; i < screenshots.length; i++) {
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) image.setRGB(x, i % 36, 0x3060C0 + i * 0x201000 + x);
            ImageIO.write(image, "png", dir.resolve("screenshots").resolve(screenshots[i]).toFile());
        }
        return dir;
    }

    /// Starts the game on a folder in this JVM, as the player Steve
    static Path start(Path dir) throws InterruptedException {
        Main.start(dir.toFile(), "Steve");
        return dir;
    }

    static void input(String... lines) {
        for (String line : lines) Main.input(line);
    }

    static Screen screen() {
        return Minecraft.getInstance().gui.screen();
    }

    /// Clicks the middle of the open screen's widget with that message
    static void click(String message) {
        AbstractWidget widget = screen().children().stream().map(AbstractWidget.class::cast)
                .filter(w -> w.getMessage() != null && w.getMessage().getString().equals(message)).findFirst().orElseThrow();
        input("click " + (widget.getX() + widget.getWidth() / 2) + " " + (widget.getY() + widget.getHeight() / 2));
    }

    /// Runs the launcher in a JVM of its own on a folder, feeding it the input lines; returns what it printed
    static String run(Path dir, String... lines) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", dir.toString(), "--username", "Steve")
                .redirectErrorStream(true).start();
        process.getOutputStream().write(String.join("\n", List.of(lines)).concat("\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) throw new IllegalStateException(output);
        return output;
    }

    static String read(Path dir, String file) throws IOException {
        return Files.readString(dir.resolve(file));
    }

    static File screenshot(Path dir, String name) {
        return dir.resolve("screenshots").resolve(name).toFile();
    }
}
