// Brigadier stand-in (see README): literals and bounded integer arguments.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;

	private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	@Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }
	@Override public String usage() { return "<" + name + ">"; }

	@Override
	public boolean parse(String token, Map<String, Object> values) throws CommandSyntaxException {
		// Never returns false; a bad token throws and no later sibling is tried, unlike Brigadier.
		values.put(name, type.parse(token));
		return true;
	}
}
