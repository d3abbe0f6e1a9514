// Minecraft 26.3 stand-in (see README).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	private final String name;
	private final int key;
	private final Category category;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public String getName() { return name; }
	public int getKey() { return key; }
	public Category getCategory() { return category; }
	public boolean isDown() { return down; }
	/**
	 * Builds the name from the numeric code, such as key.keyboard.71, whereas Minecraft gives the
	 * key's name, such as key.keyboard.g.
	 */
	public String saveString() { return "key.keyboard." + key; }

	public boolean consumeClick() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}

	/** Host: the keyboard presses or releases the bound key; each press queues a click. */
	public void setDown(boolean down) {
		if (down && !this.down) clicks++;
		this.down = down;
	}

	public record Category(Identifier id) {
		public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));

		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
