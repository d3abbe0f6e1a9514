// Minecraft 26.3 stand-in (see README).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
