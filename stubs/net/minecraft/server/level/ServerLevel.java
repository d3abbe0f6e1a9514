// Minecraft 26.3 stand-in (see README).
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, Path dataDirectory) {
		super(false, server.registryAccess());
		this.server = server;
		this.dataStorage = new DimensionDataStorage(dataDirectory);
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	/**
	 * Only records the particle type, ignoring position, count, spread and speed.
	 */
	public void sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle);
	}
}
