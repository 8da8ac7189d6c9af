package com.mojang.brigadier.context;

import java.util.Map;

/// Stand-in for Brigadier's CommandContext: a command's source and its parsed arguments.
public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, Map<String, Object> arguments) {
		this.source = source;
		this.arguments = arguments;
	}

	public <V> V getArgument(String name, Class<V> type) {
		Object value = arguments.get(name);
		if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// A wrong type throws ClassCastException here, whereas Brigadier throws
		// IllegalArgumentException.
		return type.cast(value);
	}
}
