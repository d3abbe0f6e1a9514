// Minecraft 26.3 stand-in (see README).
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
