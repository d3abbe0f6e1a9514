// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId = 1;
	private final EntityType<?> type;
	private final int id = nextId++;
	private final Random random = new Random();
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private boolean noGravity;
	private boolean removed;
	public int tickCount;
	protected final SynchedEntityData entityData;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public int getId() { return id; }
	public Random getRandom() { return random; }
	public DamageSources damageSources() { return level.damageSources(); }

	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public void setPos(Vec3 position) { this.position = position; }
	public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public void push(Vec3 push) { setDeltaMovement(deltaMovement.add(push)); }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	/**
	 * The partial tick is ignored, so there is no interpolation between ticks as in Minecraft.
	 */
	public float getYRot(float partialTick) { return yRot; }
	public float getXRot(float partialTick) { return xRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }

	/** Yaw 0 looks towards +z, pitch 90 straight down. */
	public Vec3 getLookAngle() {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	/**
	 * Eyes sit at 0.9 of the height for every type, while Minecraft's default is 0.85.
	 */
	public Vec3 getEyePosition() { return position.add(0.0, getBbHeight() * 0.9, 0.0); }
	public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }

	public AABB getBoundingBox() {
		double half = getBbWidth() / 2.0;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
	}

	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public boolean isPickable() { return false; }
	public float getPickRadius() { return 0.0F; }
	public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }

	public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
		return InteractionResult.PASS;
	}

	/**
	 * Only counts ticks, with no movement, fire or other base ticking.
	 */
	public void tick() {
		tickCount++;
	}

	/** Host: moves the entity into another level. */
	public void teleportTo(Level target, Vec3 position) {
		level.removeEntity(this);
		level = target;
		setPos(position);
		target.addFreshEntity(this);
	}

	/**
	 * Spawns even an empty stack and sets no pickup delay, while Minecraft returns null for an
	 * empty stack.
	 */
	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		ItemEntity item = new ItemEntity(EntityType.ITEM, level);
		item.setItem(stack);
		item.setPos(position);
		level.addFreshEntity(item);
		return item;
	}

	/** Host: saves the entity as the game's save does. */
	public CompoundTag saveWithoutId() {
		// Position, motion and rotation are written as separate doubles and the UUID as a string,
		// unlike the game's Pos, Motion and Rotation lists and int-array UUID.
		ValueOutput output = new ValueOutput(new CompoundTag());
		output.putString("UUID", uuid.toString());
		output.putDouble("X", getX());
		output.putDouble("Y", getY());
		output.putDouble("Z", getZ());
		output.putDouble("MotionX", deltaMovement.x);
		output.putDouble("MotionY", deltaMovement.y);
		output.putDouble("MotionZ", deltaMovement.z);
		output.putDouble("Yaw", yRot);
		output.putDouble("Pitch", xRot);
		output.putBoolean("NoGravity", noGravity);
		addAdditionalSaveData(output);
		return output.tag();
	}

	/** Host: loads a saved entity into this one. */
	public void load(CompoundTag tag) {
		ValueInput input = new ValueInput(tag);
		input.getString("UUID").ifPresent(id -> uuid = UUID.fromString(id));
		setPos(input.getDoubleOr("X", 0.0), input.getDoubleOr("Y", 0.0), input.getDoubleOr("Z", 0.0));
		setDeltaMovement(input.getDoubleOr("MotionX", 0.0), input.getDoubleOr("MotionY", 0.0), input.getDoubleOr("MotionZ", 0.0));
		yRot = (float) input.getDoubleOr("Yaw", 0.0);
		xRot = (float) input.getDoubleOr("Pitch", 0.0);
		noGravity = input.getBooleanOr("NoGravity", false);
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}
}
