/*
 * Boots the mod through Fabric and checks the registrations both loaders make, using the shared
 * assertLoaded, which NeoForgeLoadingTest calls with its own entity type and key category. The
 * class does not extend HostTest, so each call starts its own Host and uses host.player as
 * Host.start leaves it.
 */
package dev.dradenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import dev.dradenor.client.SpearChargeInput;
import dev.dradenor.common.ModSounds;
import dev.dradenor.fabric.ModEntities;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import standin.Host;

class FabricLoadingTest {
	@Test
	void loadingRegistersSoundsEntityCommandAndClientHooks() throws Exception {
		// Fabric files the throw key under the game's own gameplay category.
		assertLoaded(Host.start("fabric"), ModEntities.SPEAR_PROJECTILE, KeyMapping.Category.GAMEPLAY.id().toString());
	}

	/** What both loaders must register, through their own start. */
	static void assertLoaded(Host host, EntityType<?> spearType, String keyCategory) {
		// The whole key set is compared as one string, so the registry must hold exactly these
		// four sounds, in this order.
		assertEquals("[dradenor:spear_throw_light, dradenor:spear_throw_medium, dradenor:spear_throw_fast, dradenor:spear_throw_ultra_fast]",
			BuiltInRegistries.SOUND_EVENT.keySet().toString());
		assertSame(ModSounds.THROW_ULTRA_FAST, BuiltInRegistries.SOUND_EVENT.getValue(Identifier.fromNamespaceAndPath("dradenor", "spear_throw_ultra_fast")));
		// assertSame requires the registry to hold the very object the loader exposes, not an
		// equal copy.
		assertSame(spearType, BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("dradenor", "spear_projectile")));
		// There is one command root, dradenor, and its children are throw and then recall.
		assertEquals(List.of("dradenor"), host.server.getDispatcher().getRoots().stream().map(root -> root.usage()).toList());
		assertEquals(List.of("throw", "recall"), host.server.getDispatcher().getRoots().get(0).getArguments().stream().map(node -> node.usage()).toList());

		KeyMapping key = host.client.keyMappings.get(0);
		assertEquals("key.dradenor.throw", key.getName());
		assertEquals(keyCategory, key.getCategory().id().toString());
		// The charge bar layer is registered after the hotbar and chat layers.
		assertEquals(List.of("minecraft:hotbar", "minecraft:chat", "dradenor:spear_charge"), host.client.gui.layers.keySet().stream().map(Object::toString).toList());
		assertTrue(EntityRenderers.PROVIDERS.containsKey(spearType));
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		// The default key is R: one client tick with R down starts a charge, and the check runs
		// after the release with no further tick.
		InputConstants.setKeyDown(GLFW.GLFW_KEY_R, true);
		host.client.tick();
		InputConstants.setKeyDown(GLFW.GLFW_KEY_R, false);
		assertTrue(SpearChargeInput.isCharging());
		ItemStack spear = host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:skewer", 1);
		// With no Shift held, an enchanted spear shows its name and then the hold-Shift hint key.
		assertEquals("[item.minecraft.iron_spear, tooltip.dradenor.hold_shift]", spear.getTooltipLines(Item.TooltipContext.EMPTY, host.client.player, TooltipFlag.NORMAL).toString());
	}
}
