// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.effect;

public final class MobEffects {
	/**
	 * These are plain effects, while Minecraft's are registry holders.
	 */
	public static final MobEffect POISON = new MobEffect("poison");
	public static final MobEffect SLOWNESS = new MobEffect("slowness");
	public static final MobEffect WEAKNESS = new MobEffect("weakness");
	public static final MobEffect WITHER = new MobEffect("wither");

	private MobEffects() {
	}
}
