// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/** Reads an entity's fields back from a CompoundTag. */
public record ValueInput(CompoundTag tag) {
	/**
	 * A record over one CompoundTag in this stub, whereas Minecraft's ValueInput is an interface
	 * with many more readers.
	 */
	public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
	public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
	public long getLongOr(String key, long fallback) { return tag.getLongOr(key, fallback); }
	public double getDoubleOr(String key, double fallback) { return tag.getDoubleOr(key, fallback); }
	public Optional<String> getString(String key) { return tag.getString(key); }
}
