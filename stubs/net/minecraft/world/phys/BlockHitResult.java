// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss;

	/**
	 * The fourth argument marks a miss in this stub. Minecraft's public constructor takes whether
	 * the hit was inside the block, and misses come from BlockHitResult.miss.
	 */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean miss) {
		super(location);
		this.direction = direction;
		this.blockPos = blockPos;
		this.miss = miss;
	}

	public Direction getDirection() { return direction; }
	public BlockPos getBlockPos() { return blockPos; }
	@Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
