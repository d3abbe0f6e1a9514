// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	/** Turns the entity's look part of the way (1 = all the way) towards its motion. */
	public static void rotateTowardsMovement(Entity entity, float amount) {
		Vec3 motion = entity.getDeltaMovement();
		if (motion.lengthSqr() == 0.0) return;
		float yaw = (float) Math.toDegrees(Math.atan2(-motion.x, motion.z));
		float pitch = (float) Math.toDegrees(Math.atan2(-motion.y, motion.horizontalDistance()));
		float turn = ((yaw - entity.getYRot()) % 360.0F + 540.0F) % 360.0F - 180.0F;
		entity.setYRot(entity.getYRot() + turn * amount);
		entity.setXRot(entity.getXRot() + (pitch - entity.getXRot()) * amount);
	}
}
