// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item.component;

public enum SwingAnimation {
	DEFAULT
}
