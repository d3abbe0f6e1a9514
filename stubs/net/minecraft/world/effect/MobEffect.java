// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
