package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;

/// Stand-in for Fabric API's FabricDataGenerator: packs of data providers for one mod, run into its output folder.
public final class FabricDataGenerator {
	private final FabricPackOutput output;
	private final List<Pack> packs = new ArrayList<>();

	public FabricDataGenerator(Path outputFolder, String modId) {
		this.output = new FabricPackOutput(outputFolder, modId);
	}

	public Pack createPack() {
		Pack pack = new Pack();
		packs.add(pack);
		return pack;
	}

	/// Runs every provider of every pack
	public void run() throws IOException {
		for (Pack pack : packs) {
			for (DataProvider provider : pack.providers) provider.run();
		}
	}

	public final class Pack {
		private final List<DataProvider> providers = new ArrayList<>();

		public <T extends DataProvider> T addProvider(RegistryDependentFactory<T> factory) {
			// Hands every provider an empty, already completed lookup, whereas Fabric API passes
			// the game's registries.
			T provider = factory.create(output, CompletableFuture.completedFuture(new HolderLookup.Provider() {}));
			providers.add(provider);
			return provider;
		}

		@FunctionalInterface
		public interface RegistryDependentFactory<T extends DataProvider> {
			T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture);
		}
	}
}
