/*
 * NeoForge entry point for the mod id "dradenor". It queues a spear projectile entity type and
 * four spear-throw sound events on deferred registers, then attaches those registers to the mod
 * event bus in the constructor. It also registers the shared weapon commands on the game event bus
 * whenever commands are built. The projectile supplier is public so that the client class can use
 * it to register the renderer.
 */
package dev.dradenor.neoforge;

import dev.dradenor.common.ModSounds;
import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponCommands;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("dradenor")
public final class DradeNorNeoForge {
	private static final Logger LOGGER = LoggerFactory.getLogger("DradeNor");
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
			DeferredRegister.create(Registries.SOUND_EVENT, "dradenor");
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
			DeferredRegister.create(Registries.ENTITY_TYPE, "dradenor");
	/**
	 * The holder only resolves after entity registration has run, so it is read inside later
	 * events rather than at class load.
	 */
	public static final Supplier<EntityType<SpearProjectile>> SPEAR_PROJECTILE = ENTITY_TYPES.register(
			"spear_projectile",
			() -> WeaponCommands.createProjectileType("dradenor")
	);

	static {
		// These entries are added at class load, before the constructor hands the register to the
		// mod bus.
		SOUND_EVENTS.register("spear_throw_light", () -> ModSounds.THROW_LIGHT);
		SOUND_EVENTS.register("spear_throw_medium", () -> ModSounds.THROW_MEDIUM);
		SOUND_EVENTS.register("spear_throw_fast", () -> ModSounds.THROW_FAST);
		SOUND_EVENTS.register("spear_throw_ultra_fast", () -> ModSounds.THROW_ULTRA_FAST);
	}

	public DradeNorNeoForge(IEventBus modBus) {
		ENTITY_TYPES.register(modBus);
		SOUND_EVENTS.register(modBus);
		// Command registration is a game-bus event, not a mod-bus event, and it fires each time
		// the dispatcher is rebuilt.
		NeoForge.EVENT_BUS.addListener(this::registerCommands);
		LOGGER.info("Cooler Spears initialized for Minecraft 26.3 (NeoForge)");
	}

	private void registerCommands(RegisterCommandsEvent event) {
		WeaponCommands.register(event.getDispatcher(), SPEAR_PROJECTILE.get());
	}
}
