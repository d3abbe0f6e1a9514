// Minecraft 26.3 stand-in (see README).
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	/**
	 * These are empty markers here, while Minecraft's serializers encode values.
	 */
	public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() { };
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };

	private EntityDataSerializers() {
	}
}
