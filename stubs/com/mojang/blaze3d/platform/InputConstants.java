// Minecraft 26.3 stand-in (see README).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/** The keyboard: which keys are down. */
public final class InputConstants {
	public static final int KEY_R = GLFW.GLFW_KEY_R;
	public static final int KEY_LSHIFT = GLFW.GLFW_KEY_LEFT_SHIFT;
	public static final int KEY_RSHIFT = GLFW.GLFW_KEY_RIGHT_SHIFT;
	private static final Set<Integer> DOWN = new HashSet<>();

	private InputConstants() {
	}

	public static boolean isKeyDown(int key) {
		return DOWN.contains(key);
	}

	public static Key getKey(String name) {
		return new Key(Integer.parseInt(name.substring(name.lastIndexOf('.') + 1)));
	}

	/** Host: a key goes down or up; while a screen is open the key mappings do not see it. */
	public static void setKeyDown(int key, boolean down) {
		if (down) DOWN.add(key);
		else DOWN.remove(key);
		Minecraft client = Minecraft.getInstance();
		if (client.gui.screen() != null) return;
		for (KeyMapping mapping : client.keyMappings) if (mapping.getKey() == key) mapping.setDown(down);
	}

	public enum Type {
		KEYBOARD, MOUSE
	}

	public record Key(int value) {
		public int getValue() {
			return value;
		}
	}
}
