// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item;

public enum ItemDisplayContext {
	NONE, GROUND
}
