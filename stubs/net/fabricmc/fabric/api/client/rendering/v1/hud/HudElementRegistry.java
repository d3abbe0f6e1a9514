// Fabric Loader/API stand-in (see README).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private HudElementRegistry() {
	}

	public static void addLast(Identifier id, HudElement element) {
		Minecraft.getInstance().gui.layers.put(id, element::render);
	}
}
