package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/// Stand-in for Brigadier's CommandDispatcher: keeps the registered command trees, parses a typed command line
/// against them, node by node, and runs the command of the node it ends on.
public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		// Adds a separate root even when the same literal is already registered, and returns
		// nothing, whereas Brigadier merges same-named nodes and returns the built node.
		roots.add(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> candidates = roots;
		ArgumentBuilder<S, ?> node = null;

		while (reader.canRead()) {
			node = null;
			for (ArgumentBuilder<S, ?> candidate : candidates) {
				int start = reader.getCursor();
				if (candidate.parse(reader, arguments)) {
					node = candidate;
					break;
				}
				reader.setCursor(start);
			}
			if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
			candidates = node.getArguments();
			if (reader.canRead()) reader.skip();
		}

		if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}
