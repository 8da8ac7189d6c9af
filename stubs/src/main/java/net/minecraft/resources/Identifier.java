package net.minecraft.resources;

/// Stand-in for Minecraft 26.2's Identifier: a namespace and a path, written "namespace:path".
public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	/**
	 * No character check is made, and ":path" gets an empty namespace, unlike the game, which uses
	 * "minecraft".
	 */
	public static Identifier parse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
