// Minecraft 26.3 stand-in (see README).
package net.minecraft;

public enum ChatFormatting {
	DARK_GRAY, GRAY, ITALIC
}
