// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.gui.screens;

public class Screen {
}
