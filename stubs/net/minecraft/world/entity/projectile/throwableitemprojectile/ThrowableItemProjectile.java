// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown item: moves by its motion, stops at the first block or entity on the way, turns toward its flight, then drag and gravity. */
public abstract class ThrowableItemProjectile extends Entity {
	private ItemStack item;
	private Entity owner;
	private UUID ownerId;

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
		this.item = new ItemStack(getDefaultItem());
	}

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
		this(type, level);
		this.owner = owner;
		this.ownerId = owner.getUUID();
		this.item = item.copy();
		setPos(owner.getEyePosition().add(0.0, -0.1, 0.0));
	}

	protected abstract Item getDefaultItem();

	public ItemStack getItem() {
		return item;
	}

	public Entity getOwner() {
		if ((owner == null || owner.isRemoved()) && ownerId != null) owner = level().getEntity(ownerId);
		return owner;
	}

	/**
	 * The owner is never hit here, while Minecraft allows it once the projectile has left the
	 * owner.
	 */
	protected boolean canHitEntity(Entity target) {
		return target != this && target.canBeHitByProjectile() && target != getOwner();
	}

	protected void onHitEntity(EntityHitResult hit) {
	}

	protected void onHitBlock(BlockHitResult hit) {
	}

	@Override
	public void tick() {
		super.tick();
		Vec3 from = position();
		Vec3 to = from.add(getDeltaMovement());
		HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
		AABB path = new AABB(from.x, from.y, from.z, to.x, to.y, to.z).inflate(1.0);
		for (Entity target : level().getEntitiesOfClass(Entity.class, path, this::canHitEntity)) {
			Optional<Vec3> point = target.getBoundingBox().inflate(0.3).clip(from, to);
			if (point.isPresent() && (hit.getType() == HitResult.Type.MISS || from.distanceToSqr(point.get()) < from.distanceToSqr(hit.getLocation())))
				hit = new EntityHitResult(target, point.get());
		}
		setPos(hit.getType() == HitResult.Type.MISS ? to : hit.getLocation());
		ProjectileUtil.rotateTowardsMovement(this, 0.2F);
		if (hit instanceof EntityHitResult entityHit) onHitEntity(entityHit);
		else if (hit.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) hit);
		// Drag is 0.99 even in water, where Minecraft uses 0.8.
		setDeltaMovement(getDeltaMovement().scale(0.99));
		if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.03, 0.0));
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.tag().put("Item", item.save());
		if (getOwner() != null) output.putString("Owner", getOwner().getUUID().toString());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		input.tag().getCompound("Item").ifPresent(tag -> item = ItemStack.parse(tag, level().registryAccess()));
		input.getString("Owner").ifPresent(id -> ownerId = UUID.fromString(id));
	}
}
