/*
 * Defines the four spear throw sound events under the dradenor namespace; WeaponCommands picks one
 * of them by sound tier.
 */
package dev.dradenor.common;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
	public static final SoundEvent THROW_LIGHT = sound("spear_throw_light");
	public static final SoundEvent THROW_MEDIUM = sound("spear_throw_medium");
	public static final SoundEvent THROW_FAST = sound("spear_throw_fast");
	public static final SoundEvent THROW_ULTRA_FAST = sound("spear_throw_ultra_fast");

	private ModSounds() {
	}

	private static SoundEvent sound(String name) {
		// With variable-range events, the hearing distance grows with the volume they are played
		// at.
		return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("dradenor", name));
	}
}
