package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/// Stand-in for Brigadier's ArgumentType: reads an argument's value from the command line.
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
