// Brigadier stand-in (see README): literals and bounded integer arguments.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	@Override protected LiteralArgumentBuilder<S> getThis() { return this; }
	@Override public boolean parse(String token, Map<String, Object> values) { return literal.equals(token); }
	@Override public String usage() { return literal; }
}
