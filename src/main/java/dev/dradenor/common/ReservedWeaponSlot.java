/*
 * Pairs a projectile UUID with a hotbar index, rejecting a null id or an index outside 0 to 8.
 */
package dev.dradenor.common;

import java.util.Objects;
import java.util.UUID;

public record ReservedWeaponSlot(UUID projectileId, int hotbarIndex) {
	public ReservedWeaponSlot {
		Objects.requireNonNull(projectileId, "projectileId");
		if (hotbarIndex < 0 || hotbarIndex > 8) throw new IllegalArgumentException("Hotbar index must be between 0 and 8");
	}
}
