// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import standin.Host;

/** An item, a count and components (custom data, enchantments). */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private static final Map<TagKey<Item>, Set<String>> TAGS = new HashMap<>();
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() { return item; }
	public int getCount() { return count; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public boolean is(Item other) { return !isEmpty() && item == other; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack copy() { return copyWithCount(count); }

	/** Reads the tag's data/<ns>/tags/item/<path>.json the first time it is asked. */
	public boolean is(TagKey<Item> tag) {
		// Tag values are matched only as plain item id strings and are cached for good in this
		// stub, so a nested #tag entry never matches. Minecraft resolves nested tags.
		return !isEmpty() && TAGS.computeIfAbsent(tag, key -> {
			JsonObject json = Host.json("data/" + key.location().namespace() + "/tags/item/" + key.location().path() + ".json");
			Set<String> values = new HashSet<>();
			if (json != null) json.getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
			return values;
		}).contains(item.id().toString());
	}

	public ItemStack copyWithCount(int count) {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
	public void remove(DataComponentType<?> type) { components.remove(type); }

	public void enchant(Holder<Enchantment> enchantment, int level) {
		Map<Holder<Enchantment>, Integer> levels = get(DataComponents.ENCHANTMENTS);
		// The enchantments component holds a plain Map of holder to level in this stub, where
		// Minecraft stores an ItemEnchantments value.
		levels = levels == null ? new LinkedHashMap<>() : new LinkedHashMap<>(levels);
		levels.put(enchantment, level);
		set(DataComponents.ENCHANTMENTS, levels);
	}

	/** The name line, then what the loaders' tooltip hooks add. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		// Only the name line and the hook output appear here. Minecraft also adds lines such as
		// enchantments and lore.
		List<Component> lines = new ArrayList<>(List.of(Component.translatable(item.getDescriptionId())));
		ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
		return lines;
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", item.id().toString());
		tag.putInt("count", count);
		CustomData data = get(DataComponents.CUSTOM_DATA);
		if (data != null) tag.put("custom_data", data.copyTag());
		Map<Holder<Enchantment>, Integer> levels = get(DataComponents.ENCHANTMENTS);
		CompoundTag enchantments = new CompoundTag();
		if (levels != null) levels.forEach((holder, level) -> enchantments.putInt(((Holder.Reference<Enchantment>) holder).key().location().toString(), level));
		tag.put("enchantments", enchantments);
		return tag;
	}

	/**
	 * Returns the stack itself rather than the Optional that Minecraft's parse gives, and reads
	 * only this stub's own flat keys.
	 */
	public static ItemStack parse(CompoundTag tag, RegistryAccess registries) {
		String[] id = tag.getStringOr("id", "").split(":");
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id[0], id[1])), tag.getIntOr("count", 1));
		tag.getCompound("custom_data").ifPresent(data -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data)));
		tag.getCompound("enchantments").ifPresent(enchantments -> enchantments.keySet().forEach(key -> {
			String[] enchantment = key.split(":");
			registries.lookupOrThrow(Registries.ENCHANTMENT).get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(enchantment[0], enchantment[1])))
				.ifPresent(holder -> stack.enchant(holder, enchantments.getIntOr(key, 0)));
		}));
		return stack;
	}
}
