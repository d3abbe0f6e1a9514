// Minecraft 26.3 stand-in (see README).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
