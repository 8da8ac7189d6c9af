package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/// Stand-in for Minecraft 26.2's Language: the en_us.json language files of the loaded mods, read from the classpath.
public final class Language {
	private static Language instance;

	private final Map<String, String> entries = new HashMap<>();

	/**
	 * Only each mod's en_us.json is read, once, on first use, whereas the game loads the chosen
	 * language and reloads it with resources.
	 */
	private Language() {
		for (String modId : FabricLoader.getInstance().getModIds()) {
			try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
				if (in == null) continue;
				JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
						.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language();
		return instance;
	}

	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}
}
