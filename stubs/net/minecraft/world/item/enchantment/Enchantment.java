// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

/** The data-driven definition read from data/<ns>/enchantment/<path>.json. */
public record Enchantment(JsonObject definition) {
}
