// Minecraft 26.3 stand-in (see README).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** An id-to-value map. */
public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// A repeated id overwrites here; Minecraft refuses duplicate keys.
		registry.entries.put(id, new Holder.Reference<>(ResourceKey.create(registry.key, id), value));
		return value;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> id) {
		return Optional.ofNullable(entries.get(id.location()));
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = entries.get(id);
		return holder == null ? null : holder.value();
	}

	public Identifier getKey(T value) {
		for (Holder.Reference<T> holder : entries.values()) if (holder.value() == value) return holder.key().location();
		return null;
	}

	public Set<Identifier> keySet() {
		return entries.keySet();
	}
}
