// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class Item {
	private final Identifier id;

	public Item(Identifier id) {
		this.id = id;
	}

	public Identifier id() { return id; }
	/**
	 * Unlike Minecraft, a '/' in the path stays as it is instead of becoming '.'.
	 */
	public String getDescriptionId() { return "item." + id.namespace() + "." + id.path(); }

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() { };
	}
}
