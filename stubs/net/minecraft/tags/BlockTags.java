// Minecraft 26.3 stand-in (see README).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> DIRT = tag("dirt");
	public static final TagKey<Block> SAND = tag("sand");
	public static final TagKey<Block> LEAVES = tag("leaves");

	private BlockTags() {
	}

	private static TagKey<Block> tag(String path) {
		return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
	}
}
