// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/** Writes an entity's fields into a CompoundTag. */
public record ValueOutput(CompoundTag tag) {
	/**
	 * A record over one CompoundTag in this stub, whereas Minecraft's ValueOutput is an interface
	 * with many more writers.
	 */
	public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
	public void putString(String key, String value) { tag.putString(key, value); }
	public void putInt(String key, int value) { tag.putInt(key, value); }
	public void putLong(String key, long value) { tag.putLong(key, value); }
	public void putDouble(String key, double value) { tag.putDouble(key, value); }
}
