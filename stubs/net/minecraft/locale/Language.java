// Minecraft 26.3 stand-in (see README).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import standin.Host;

/** en_us strings of each loaded mod. */
public final class Language {
	private static final Map<String, String> ENTRIES = new HashMap<>();

	private Language() {
	}

	public static void load(String namespace) {
		JsonObject json = Host.json("assets/" + namespace + "/lang/en_us.json");
		if (json != null) json.entrySet().forEach(entry -> ENTRIES.put(entry.getKey(), entry.getValue().getAsString()));
	}

	/**
	 * Static in this stub; Minecraft reaches it through Language.getInstance().
	 */
	public static String getOrDefault(String key) {
		return ENTRIES.getOrDefault(key, key);
	}
}
