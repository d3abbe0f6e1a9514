package dev.dradenor.fabric;

import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponCommands;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class ModEntities {

    /**
     * Registration runs when this class first loads, and DradeNorFabric reads this field
     * during initialization to make that happen.
     */
    public static final EntityType<SpearProjectile> SPEAR_PROJECTILE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("dradenor", "spear_projectile"),
            WeaponCommands.createProjectileType("dradenor"));

    private ModEntities() {}
}
