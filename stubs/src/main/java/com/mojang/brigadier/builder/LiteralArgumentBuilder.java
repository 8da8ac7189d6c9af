package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

import java.util.Map;

/// Stand-in for Brigadier's LiteralArgumentBuilder: a node matching one fixed word.
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}

	/**
	 * Builder-side parsing exists only here, since Brigadier parses through the built command
	 * node.
	 */
	@Override
	public boolean parse(StringReader reader, Map<String, Object> arguments) {
		return reader.readUnquotedString().equals(literal);
	}
}
