// Minecraft 26.3 stand-in (see README).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putBoolean(String key, boolean value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putDouble(String key, double value) { values.put(key, value); }
	public void put(String key, CompoundTag value) { values.put(key, value); }

	/**
	 * These getters return a value only when it was stored with the same Java type, so getIntOr on
	 * a stored long or double gives the fallback. Minecraft converts any numeric tag.
	 */
	public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }
	public String getStringOr(String key, String fallback) { return values.get(key) instanceof String value ? value : fallback; }
	public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }
	public long getLongOr(String key, long fallback) { return values.get(key) instanceof Long value ? value : fallback; }
	public double getDoubleOr(String key, double fallback) { return values.get(key) instanceof Double value ? value : fallback; }
	public Optional<String> getString(String key) { return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty(); }
	public Optional<CompoundTag> getCompound(String key) { return values.get(key) instanceof CompoundTag value ? Optional.of(value) : Optional.empty(); }

	public void remove(String key) { values.remove(key); }
	public boolean isEmpty() { return values.isEmpty(); }
	public Iterable<String> keySet() { return values.keySet(); }

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}
}
