// Stand-in for Minecraft 26.3 (see README): only what the mod and the stand-in host call.
package net.minecraft.client.gui.screens;

public class Screen {
}
