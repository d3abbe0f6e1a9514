// Minecraft 26.3 stand-in (see README).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
	public static BlockPos containing(Vec3 position) {
		return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
}
