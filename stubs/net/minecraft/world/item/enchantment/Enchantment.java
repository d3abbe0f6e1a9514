// Stand-in for Minecraft 26.3 (see README): only what the mod and the stand-in host call.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

/** The data-driven definition read from data/<ns>/enchantment/<path>.json. */
public record Enchantment(JsonObject definition) {
}
