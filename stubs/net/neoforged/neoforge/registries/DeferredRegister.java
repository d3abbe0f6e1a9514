// NeoForge/FML stand-in (see README); the buses are net.neoforged:bus.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

/** Queued entries that land in their registry when the mod bus posts its RegisterEvent. */
public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private final Map<String, T> registered = new HashMap<>();

	private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		return new DeferredRegister<>(registryKey, namespace);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
		// A repeated name silently replaces the earlier supplier in this stub, whereas NeoForge's
		// DeferredRegister throws an IllegalArgumentException for a duplicate registration.
		entries.put(name, supplier);
		return () -> {
			T value = registered.get(name);
			if (value == null) throw new IllegalStateException("Registry entry not present: " + namespace + ":" + name);
			return (I) value;
		};
	}

	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, this::onRegister);
	}

	@SuppressWarnings("unchecked")
	private void onRegister(RegisterEvent event) {
		if (!event.getRegistry().key().equals(registryKey)) return;
		Registry<T> registry = (Registry<T>) event.getRegistry();
		entries.forEach((name, supplier) -> registered.put(name, Registry.register(registry, Identifier.fromNamespaceAndPath(namespace, name), supplier.get())));
	}
}
