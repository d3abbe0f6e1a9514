// Fabric Loader/API stand-in (see README).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingHelper {
	private KeyMappingHelper() {
	}

	public static KeyMapping registerKeyMapping(KeyMapping key) {
		// Adds duplicates too; Fabric rejects a repeated mapping.
		Minecraft.getInstance().keyMappings.add(key);
		return key;
	}
}
