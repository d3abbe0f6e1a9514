/*
 * Common Fabric entry point that registers the four spear throw sound events under the dradenor
 * namespace. It then forces the spear projectile entity type to register and hooks the shared
 * weapon commands into Fabric's command registration event. Sounds and the entity type are
 * registered here during initialization, ahead of any command or gameplay use.
 */
package dev.dradenor.fabric;

import dev.dradenor.common.ModSounds;
import dev.dradenor.common.WeaponCommands;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DradeNorFabric implements ModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("DradeNor");

    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.fromNamespaceAndPath("dradenor", "spear_throw_light"), ModSounds.THROW_LIGHT);
        Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.fromNamespaceAndPath("dradenor", "spear_throw_medium"), ModSounds.THROW_MEDIUM);
        Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.fromNamespaceAndPath("dradenor", "spear_throw_fast"), ModSounds.THROW_FAST);
        Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.fromNamespaceAndPath("dradenor", "spear_throw_ultra_fast"), ModSounds.THROW_ULTRA_FAST);

        // Touching the field loads ModEntities so the entity type gets registered.
        ModEntities.SPEAR_PROJECTILE.getDescription();

        // The callback runs each time a command dispatcher is built, and on each run it hands the
        // shared command code the entity type that ModEntities registered.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                WeaponCommands.register(dispatcher, ModEntities.SPEAR_PROJECTILE));

        LOGGER.info("Cooler Spears initialized for Minecraft 26.3 (Fabric)");
    }
}
