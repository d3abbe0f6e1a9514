// Stand-in for Minecraft 26.3 (see README): only what the mod and the stand-in host call.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class Item {
	private final Identifier id;

	public Item(Identifier id) {
		this.id = id;
	}

	public Identifier id() { return id; }
	public String getDescriptionId() { return "item." + id.namespace() + "." + id.path(); }

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() { };
	}
}
