// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Saved data by type, written through its Codec to a JSON file in the save and read back from it. */
public class DimensionDataStorage {
	private final Path directory;
	private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

	public DimensionDataStorage(Path directory) {
		this.directory = directory;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) loaded.computeIfAbsent(type, ignored -> {
			try {
				Path file = file(type);
				return Files.exists(file) ? type.codec().decode(JsonParser.parseString(Files.readString(file))) : type.constructor().get();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void saveAll() {
		loaded.forEach((type, data) -> {
			if (!data.isDirty()) return;
			try {
				Path file = file(type);
				Files.createDirectories(file.getParent());
				// Writes JSON text through the codec, where Minecraft saves compressed NBT .dat
				// files.
				Files.writeString(file, ((Codec) type.codec()).encode(data).toString());
				data.setDirty(false);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	private Path file(SavedDataType<?> type) {
		return directory.resolve(type.id().namespace()).resolve(type.id().path() + ".json");
	}
}
