/*
 * Fabric client entry point that binds a throw key (R by default) and passes it to
 * SpearChargeInput at the end of every client tick. It also adds the spear charge HUD after the
 * other HUD elements, attaches the projectile renderer to the registered spear entity type, and
 * appends enchantment tooltip lines with a flag for whether shift is held.
 */
package dev.dradenor.fabric;

import com.mojang.blaze3d.platform.InputConstants;

import dev.dradenor.client.EnchantmentTooltip;
import dev.dradenor.client.SpearChargeHud;
import dev.dradenor.client.SpearChargeInput;
import dev.dradenor.client.SpearProjectileRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class DradeNorFabricClient implements ClientModInitializer {

    private static final KeyMapping THROW_KEY = new KeyMapping(
            "key.dradenor.throw",
            InputConstants.Type.KEYBOARD,
            InputConstants.KEY_R,
            KeyMapping.Category.GAMEPLAY);

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(THROW_KEY);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Queued clicks are drained every tick so they never pile up in the mapping before
            // SpearChargeInput.tick receives it.
            while (THROW_KEY.consumeClick()) {
                // Discard queued clicks.
            }
            SpearChargeInput.tick(client, THROW_KEY);
        });
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("dradenor", "spear_charge"),
                SpearChargeHud::render);
        EntityRendererRegistry.register(ModEntities.SPEAR_PROJECTILE, SpearProjectileRenderer::new);
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipFlag, lines) -> {
            final Minecraft client = Minecraft.getInstance();
            // Tooltips can be built while no world is loaded, and then there are no registries to
            // pass, so nothing is appended.
            if (client.level != null) {
                // The final flag is true while either shift key is down, read straight from raw
                // GLFW key state rather than through a key mapping.
                EnchantmentTooltip.append(
                        stack,
                        client.level.registryAccess(),
                        lines,
                        InputConstants.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT)
                                || InputConstants.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT));
            }
        });
    }
}
