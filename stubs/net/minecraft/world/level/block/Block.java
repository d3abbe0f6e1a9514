// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

/** A block with its vanilla block tags. */
public class Block {
	public final List<TagKey<Block>> tags;
	private final BlockState state = new BlockState(this);

	public Block(List<TagKey<Block>> tags) {
		this.tags = tags;
	}

	public BlockState defaultBlockState() {
		return state;
	}
}
