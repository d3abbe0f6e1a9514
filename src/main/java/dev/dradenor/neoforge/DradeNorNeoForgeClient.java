/*
 * Client-only wiring for the spear features. Registration-time subscribers add the throw key
 * (default R, under its own combat category), a spear-charge HUD layer drawn above every other
 * layer, and the projectile renderer. The nested class handles recurring events. After every
 * client tick it passes the client and the throw key to the charge-input logic. When a tooltip is
 * built, it appends enchantment text, along with a flag that says whether a Shift key is held.
 */
package dev.dradenor.neoforge;

import com.mojang.blaze3d.platform.InputConstants;

import dev.dradenor.client.EnchantmentTooltip;
import dev.dradenor.client.SpearChargeHud;
import dev.dradenor.client.SpearChargeInput;
import dev.dradenor.client.SpearProjectileRenderer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "dradenor", value = Dist.CLIENT)
public final class DradeNorNeoForgeClient {
	/**
	 * This single instance is both registered and polled every tick, so both uses must refer to
	 * the same object.
	 */
	private static final KeyMapping THROW_KEY = new KeyMapping(
			"key.dradenor.throw",
			InputConstants.Type.KEYBOARD,
			InputConstants.KEY_R,
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath("dradenor", "combat"))
	);

	private DradeNorNeoForgeClient() {
	}

	@SubscribeEvent
	public static void registerKeys(RegisterKeyMappingsEvent event) {
		event.register(THROW_KEY);
	}

	@SubscribeEvent
	public static void registerHud(RegisterGuiLayersEvent event) {
		event.registerAboveAll(
				Identifier.fromNamespaceAndPath("dradenor", "spear_charge"),
				SpearChargeHud::render
		);
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The entity type is read here because renderer registration happens after the common
		// entity types exist.
		event.registerEntityRenderer(DradeNorNeoForge.SPEAR_PROJECTILE.get(), SpearProjectileRenderer::new);
	}

	@EventBusSubscriber(modid = "dradenor", value = Dist.CLIENT)
	public static final class ClientEvents {
		private ClientEvents() {
		}

		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			Minecraft client = Minecraft.getInstance();
			SpearChargeInput.tick(client, THROW_KEY);
		}

		@SubscribeEvent
		public static void onItemTooltip(ItemTooltipEvent event) {
			Minecraft client = Minecraft.getInstance();
			// Tooltips can be built when no level is loaded, and registry access comes from the
			// level, so enchantment text is skipped in that case.
			if (client.level != null) {
				// The last argument is true if either the left or the right Shift key is down when
				// the tooltip is built.
				EnchantmentTooltip.append(
						event.getItemStack(),
						client.level.registryAccess(),
						event.getToolTip(),
						InputConstants.isKeyDown(InputConstants.KEY_LSHIFT) || InputConstants.isKeyDown(InputConstants.KEY_RSHIFT)
				);
			}
		}
	}
}
