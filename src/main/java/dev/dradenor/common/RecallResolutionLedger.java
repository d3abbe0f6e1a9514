/*
 * Keeps resolved recall ids as world saved data. Static helpers fetch the single ledger from the
 * overworld's data storage, creating an empty one on first use. They check whether an id is in it
 * and add ids, marking the data dirty only when an id is new, so it is written at the next save.
 */
package dev.dradenor.common;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Overworld saved ledger, so one identifier is global rather than per-dimension. */
public final class RecallResolutionLedger extends SavedData {
	/**
	 * Stored as a plain list of strings: decoding passes the list to the private constructor, and
	 * encoding writes the sorted ids.
	 */
	private static final Codec<RecallResolutionLedger> CODEC = Codec.STRING.listOf().xmap(RecallResolutionLedger::new, ledger -> ledger.resolved.toPersistedIds());

	private static final SavedDataType<RecallResolutionLedger> TYPE = new SavedDataType<>(
		Identifier.fromNamespaceAndPath("dradenor", "recall_resolution"),
		RecallResolutionLedger::new,
		CODEC,
		null
	);

	private final RecallResolutionIds resolved;

	public RecallResolutionLedger() {
		this.resolved = new RecallResolutionIds();
	}

	private RecallResolutionLedger(List<String> ids) {
		this.resolved = new RecallResolutionIds(ids);
	}

	public static boolean isResolved(ServerLevel level, UUID projectileId) {
		return ledger(level).resolved.contains(projectileId);
	}

	public static void markResolved(ServerLevel level, UUID projectileId) {
		RecallResolutionLedger ledger = ledger(level);
		if (ledger.resolved.add(projectileId)) ledger.setDirty();
	}

	private static RecallResolutionLedger ledger(ServerLevel level) {
		return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
	}

}
