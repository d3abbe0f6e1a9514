// Minecraft 26.3 stand-in (see README).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal or translatable text; toString gives the literal text or the translation key. */
public final class Component {
	private final String text;
	private final boolean translatable;
	public final List<ChatFormatting> style = new ArrayList<>();

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public static Component empty() {
		return literal("");
	}

	public Component withStyle(ChatFormatting... formats) {
		style.addAll(List.of(formats));
		return this;
	}

	public String getString() {
		return translatable ? Language.getOrDefault(text) : text;
	}

	/**
	 * Minecraft's own toString gives a structured debug form, not the bare text or key.
	 */
	@Override
	public String toString() {
		return text;
	}
}
