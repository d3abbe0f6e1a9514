// Minecraft 26.3 stand-in (see README).
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
	public static final ParticleOptions CRIT = new ParticleOptions("crit");
	public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
	public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions("electric_spark");

	private ParticleTypes() {
	}
}
