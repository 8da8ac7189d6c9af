package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/// Stand-in for Fabric API's FabricPackOutput: the folder a mod's generated files go to.
public final class FabricPackOutput {
	private final Path outputFolder;
	private final String modId;

	public FabricPackOutput(Path outputFolder, String modId) {
		this.outputFolder = outputFolder;
		this.modId = modId;
	}

	public Path getOutputFolder() {
		return outputFolder;
	}

	public String getModId() {
		return modId;
	}
}
