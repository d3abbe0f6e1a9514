// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
	/**
	 * Damage types here are plain names, not registry entries.
	 */
	public DamageSource thrown(Entity projectile, Entity owner) {
		return new DamageSource("thrown", projectile, owner);
	}

	public DamageSource lightningBolt() {
		return new DamageSource("lightning_bolt", null, null);
	}
}
