package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;

/// Stand-in for Fabric API's FabricLanguageProvider: writes the translations a mod adds to
/// assets/<modid>/lang/<code>.json, sorted by key; a key added twice is an error.
public abstract class FabricLanguageProvider implements DataProvider {
	private final FabricPackOutput output;
	private final String languageCode;
	private final CompletableFuture<HolderLookup.Provider> registryLookup;

	protected FabricLanguageProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registryLookup) {
		this(output, "en_us", registryLookup);
	}

	protected FabricLanguageProvider(FabricPackOutput output, String languageCode, CompletableFuture<HolderLookup.Provider> registryLookup) {
		this.output = output;
		this.languageCode = languageCode;
		this.registryLookup = registryLookup;
	}

	public abstract void generateTranslations(HolderLookup.Provider registryLookup, TranslationBuilder translationBuilder);

	@Override
	public void run() throws IOException {
		TreeMap<String, String> entries = new TreeMap<>();
		generateTranslations(registryLookup.join(), (key, value) -> {
			if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Existing translation key found - " + key);
		});

		JsonObject json = new JsonObject();
		entries.forEach(json::addProperty);
		Path path = output.getOutputFolder().resolve("assets/" + output.getModId() + "/lang/" + languageCode + ".json");
		Files.createDirectories(path.getParent());
		// Writes straight to disk on each run, whereas Fabric API's provider returns a future and
		// saves through the generator's cached output, which skips unchanged files.
		Files.writeString(path, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n");
	}

	@FunctionalInterface
	public interface TranslationBuilder {
		void add(String translationKey, String value);
	}
}
