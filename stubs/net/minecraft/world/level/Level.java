// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A level: its entities, a few blocks, loaded chunks, weather, and the sounds and particles it was given. */
public abstract class Level {
	private static final Direction[][] ENTRY_FACES = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
	private final boolean clientSide;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources = new DamageSources();
	private final Map<UUID, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Set<List<Integer>> unloadedChunks = new HashSet<>();
	private boolean thundering;
	private long gameTime;
	public final List<Sound> sounds = new ArrayList<>();
	public final List<ParticleOptions> particles = new ArrayList<>();

	public record Sound(SoundEvent event, SoundSource source, float volume, float pitch) {
	}

	protected Level(boolean clientSide, RegistryAccess registryAccess) {
		this.clientSide = clientSide;
		this.registryAccess = registryAccess;
	}

	public boolean isClientSide() { return clientSide; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public DamageSources damageSources() { return damageSources; }
	public long getGameTime() { return gameTime; }
	public boolean isThundering() { return thundering; }
	public void setThundering(boolean thundering) { this.thundering = thundering; }
	/**
	 * Null in this stub, whereas a server-side level in Minecraft returns its server. So
	 * getPlayerInAnyDimension searches only this level.
	 */
	public MinecraftServer getServer() { return null; }

	/**
	 * Always returns true and replaces any entity with the same UUID. Minecraft's server level
	 * returns false for a duplicate UUID.
	 */
	public boolean addFreshEntity(Entity entity) {
		entities.put(entity.getUUID(), entity);
		return true;
	}

	/** Host: takes an entity out when it moves to another level. */
	public void removeEntity(Entity entity) {
		entities.remove(entity.getUUID());
	}

	public Entity getEntity(UUID id) {
		Entity entity = entities.get(id);
		return entity == null || entity.isRemoved() ? null : entity;
	}

	public Entity getEntity(int id) {
		for (Entity entity : entities.values()) if (entity.getId() == id && !entity.isRemoved()) return entity;
		return null;
	}

	public Player getPlayerInAnyDimension(UUID id) {
		Iterable<? extends Level> levels = getServer() == null ? List.of(this) : getServer().getAllLevels();
		for (Level level : levels) if (level.getEntity(id) instanceof Player player) return player;
		return null;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
		}
		return found;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Takes no flags, makes no neighbour updates and returns nothing, unlike Minecraft's setBlock.
	 */
	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	public boolean hasChunkAt(BlockPos pos) {
		return !unloadedChunks.contains(List.of(pos.getX() >> 4, pos.getZ() >> 4));
	}

	/** Host: unloads the chunk at chunk coordinates x and z. */
	public void unloadChunk(int chunkX, int chunkZ) {
		unloadedChunks.add(List.of(chunkX, chunkZ));
	}

	/** Steps block by block along the segment and stops in the first block that is not air. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.from;
		double[] start = {from.x, from.y, from.z}, delta = {context.to.x - from.x, context.to.y - from.y, context.to.z - from.z};
		int[] cell = {(int) Math.floor(start[0]), (int) Math.floor(start[1]), (int) Math.floor(start[2])};
		double[] next = new double[3], step = new double[3];
		for (int axis = 0; axis < 3; axis++) {
			step[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / delta[axis]);
			next[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY
				: (delta[axis] > 0 ? cell[axis] + 1 - start[axis] : start[axis] - cell[axis]) * step[axis];
		}
		// Every non-air block counts as a full cube, and the block holding the start point is
		// never tested. Minecraft uses collision shapes and tests that block first.
		while (true) {
			int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			double t = next[axis];
			// A miss always faces UP in this stub, where Minecraft takes the face from the
			// segment's direction.
			if (t > 1.0) return new BlockHitResult(context.to, Direction.UP, BlockPos.containing(context.to), true);
			cell[axis] += delta[axis] > 0 ? 1 : -1;
			next[axis] += step[axis];
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			if (!getBlockState(pos).isAir()) {
				Vec3 point = new Vec3(start[0] + delta[0] * t, start[1] + delta[1] * t, start[2] + delta[2] * t);
				return new BlockHitResult(point, ENTRY_FACES[axis][delta[axis] > 0 ? 0 : 1], pos, false);
			}
		}
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new Sound(sound, source, volume, pitch));
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(particle);
	}

	/** Host: advances game time and ticks every entity in this level. */
	public void tick() {
		gameTime++;
		for (Entity entity : List.copyOf(entities.values())) if (!entity.isRemoved() && entity.level() == this) entity.tick();
		entities.values().removeIf(Entity::isRemoved);
	}
}
