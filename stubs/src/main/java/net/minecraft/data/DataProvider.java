package net.minecraft.data;

import java.io.IOException;

/// Stand-in for Minecraft 26.2's DataProvider: writes its generated files when run.
public interface DataProvider {
	void run() throws IOException;
}
