/*
 * Holds the projectile UUIDs whose recall has been resolved, kept as strings so the persisted list
 * loads straight back in.
 */
package dev.dradenor.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Set of resolved projectile ids, persisted as sorted strings. */
public final class RecallResolutionIds {
	private final Set<String> ids = new HashSet<>();

	public RecallResolutionIds() {
	}

	public RecallResolutionIds(Collection<String> persistedIds) {
		this.ids.addAll(persistedIds);
	}

	public boolean contains(UUID projectileId) {
		return this.ids.contains(projectileId.toString());
	}

	public boolean add(UUID projectileId) {
		return this.ids.add(projectileId.toString());
	}

	public List<String> toPersistedIds() {
		List<String> result = new ArrayList<>(this.ids);
		// Sorting makes the saved order deterministic, since HashSet iteration order is not.
		result.sort(String::compareTo);
		return result;
	}
}
