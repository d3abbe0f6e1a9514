// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.tags.BlockTags;

/**
 * Only five blocks exist here, and STONE carries no tags, though Minecraft tags stone.
 */
public final class Blocks {
	public static final Block AIR = new Block(List.of());
	public static final Block STONE = new Block(List.of());
	public static final Block DIRT = new Block(List.of(BlockTags.DIRT));
	public static final Block SAND = new Block(List.of(BlockTags.SAND));
	public static final Block OAK_LEAVES = new Block(List.of(BlockTags.LEAVES));

	private Blocks() {
	}
}
