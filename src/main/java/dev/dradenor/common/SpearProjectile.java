/*
 * Runs a thrown spear or trident entity that flies, sticks into living targets or blocks, and can
 * fly back to a player. The synced STUCK and RETURNING flags pick one of three paths in tick each
 * tick: returning flight through tickReturn, riding an embedded target through tickEmbedded, or
 * normal projectile flight through the superclass, whose hits arrive in onHitEntity and
 * onHitBlock. A recallable throw is tied by a projectile UUID to a one-item placeholder stack in
 * the owner's inventory. deliverToOwner swaps the real item back into that slot, while
 * deliverToPlayer and clearOwnerReservation remove placeholders. Recall behaviour stays off until
 * setRecallSlot supplies a slot of 0 or more and a level above 0.
 */
package dev.dradenor.common;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class SpearProjectile extends ThrowableItemProjectile {
    /**
     * True while the spear sits in a block or an entity. It is synced so client ticks take the
     * same branch in tick, and so isPickable and getPickRadius agree on both sides.
     */
    private static final EntityDataAccessor<Boolean> STUCK =
            SynchedEntityData.defineId(SpearProjectile.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> RETURNING =
            SynchedEntityData.defineId(SpearProjectile.class, EntityDataSerializers.BOOLEAN);
    /**
     * Network entity id of the player pulling the spear out, or -1 when no pull is running. Any
     * value of 0 or more marks the return as an extraction. The puller's lasting identity is kept
     * in pullTargetMost and pullTargetLeast, because entity ids do not survive a reload.
     */
    private static final EntityDataAccessor<Integer> PULL_TARGET =
            SynchedEntityData.defineId(SpearProjectile.class, EntityDataSerializers.INT);
    private static final String PROJECTILE_ID = "dradenor_projectile";
    /**
     * Custom-data keys on placeholder stacks: a boolean flag, and the projectile UUID as a string
     * that ties the placeholder to exactly one projectile.
     */
    private static final String RESERVED = "dradenor_reserved";
    private static final String RESERVED_ID = "dradenor_projectile_id";

    /**
     * UUID of the living entity the spear is stuck in. It is null when the spear is free or stuck
     * in a block. embeddedOffset is kept relative to that entity's position so the spear moves
     * with it.
     */
    private UUID embeddedTarget;
    private Vec3 embeddedOffset = Vec3.ZERO;
    /**
     * Game time of the last embedding impact. It drives poison timing, the order in which dislodge
     * ejects spears, and the extraction delay for a struck player.
     */
    private long impactGameTick;
    /**
     * The projectile UUID split into two longs, compared against the RESERVED_ID string on
     * placeholder stacks. It stays zero until setRecallSlot runs.
     */
    private long recallIdMost;
    private long recallIdLeast;
    /**
     * Set only when setRecallSlot gets a usable slot and level and the owner is a player. The
     * owner bits then identify the owner by UUID regardless of getOwner.
     */
    private boolean hasRecallOwner;
    private long recallOwnerMost;
    private long recallOwnerLeast;
    /**
     * -1 means no reservation. A value of 0 or more, together with recallLevel above 0, gates
     * every recall path. The actual placeholder is always found by scanning the inventory, never
     * by reading this index.
     */
    private int reservedSlot = -1;
    private int recallLevel;
    /**
     * Counts ticks of an extraction pull. tickReturn will not finish a pull before this reaches 4.
     */
    private int pullTicks;
    private long pullTargetMost;
    private long pullTargetLeast;
    /**
     * Set on a spear knocked out by another spear's dislodge hit. Such a spear gets no dislodge
     * bonus and ejects nothing itself.
     */
    private boolean ejected;
    /**
     * ricochetUsed allows a single bounce per spear. burrowCount caps passes through soft blocks
     * at 2.
     */
    private boolean ricochetUsed;
    private int burrowCount;
    /**
     * Entities already hurt by returning_force on this spear. Set.add returns false on a repeat,
     * so each entity is hit at most once. The set is saved with the entity.
     */
    private final Set<UUID> returnHitTargets = new HashSet<>();
    /**
     * Entities the spear has skewered through, which canHitEntity then excludes. skewerHits counts
     * those passes and is compared against the skewer level.
     */
    private final Set<UUID> skewerTargets = new HashSet<>();
    private int skewerHits;

    public SpearProjectile(EntityType<? extends SpearProjectile> type, Level level) { super(type, level); }

    public SpearProjectile(EntityType<? extends SpearProjectile> type, LivingEntity owner, Level level, ItemStack item) {
        super(type, owner, level, item);
    }

    /**
     * Fallback item when none was set. Impact damage and sounds branch on whether the held item is
     * a trident.
     */
    @Override protected Item getDefaultItem() { return Items.TRIDENT; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // PULL_TARGET starts at -1, so a fresh spear is never in an extraction.
        builder.define(STUCK, false);
        builder.define(RETURNING, false);
        builder.define(PULL_TARGET, -1);
    }

    /**
     * The projectile UUID is always stored. The owner UUID is captured only when slot is 0 or
     * more, level is above 0 and the current owner is a player, so the owner must already be set
     * before this call. For example, setRecallSlot(id, 3, 0) stores slot 3, but recallLevel 0
     * keeps beginReturn and the recall checks in tick switched off.
     */
    public void setRecallSlot(UUID id, int slot, int level) {
        recallIdMost = id.getMostSignificantBits();
        recallIdLeast = id.getLeastSignificantBits();
        if (slot >= 0 && level > 0 && getOwner() instanceof Player owner) {
            recallOwnerMost = owner.getUUID().getMostSignificantBits();
            recallOwnerLeast = owner.getUUID().getLeastSignificantBits();
            hasRecallOwner = true;
        }
        reservedSlot = slot;
        recallLevel = level;
    }

    /**
     * Used by ejectOldest to find the other spears stuck in one target.
     */
    public boolean isEmbeddedIn(Entity entity) {
        return embeddedTarget != null && embeddedTarget.equals(entity.getUUID());
    }

    public boolean isReservedFor(UUID id) {
        // False whenever no slot is reserved, even if the UUID bits match.
        return reservedSlot >= 0
                && recallIdMost == id.getMostSignificantBits()
                && recallIdLeast == id.getLeastSignificantBits();
    }

    /**
     * True for a one-item placeholder stack that holds the slot while the weapon is in flight.
     */
    public static boolean isReservedStack(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().getBooleanOr(RESERVED, false);
    }

    /**
     * Both the flag and an id match are required. A stack with no RESERVED_ID compares against the
     * empty fallback, which never equals a UUID string.
     */
    public static boolean isReservedStack(ItemStack stack, UUID projectileId) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return false;
        CompoundTag tag = data.copyTag();
        return tag.getBooleanOr(RESERVED, false) && projectileId.toString().equals(tag.getStringOr(RESERVED_ID, ""));
    }

    /**
     * Reads the projectile id from the given placeholder, then scans hotbar slots 0 to 8 for a
     * placeholder carrying the same id. It returns -1 on missing custom data, an unparsable id, or
     * no match. For example, the matching placeholder in hotbar slot 4 gives 4.
     */
    public static int findReservedHotbarSlot(Inventory inventory, ItemStack reservedStack) {
        CustomData data = reservedStack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return -1;
        String raw = data.copyTag().getStringOr(RESERVED_ID, "");
        UUID id;
        try {
            id = UUID.fromString(raw);
        } catch (IllegalArgumentException ignored) {
            return -1;
        }
        for (int slot = 0; slot < 9; slot++) {
            if (isReservedStack(inventory.getItem(slot), id)) return slot;
        }
        return -1;
    }

    public static ItemStack reserveStack(ItemStack stack, UUID projectileId) {
        // One-count copy. Its existing custom-data entries are kept, and the two reservation keys
        // are merged in beside them.
        ItemStack ghost = stack.copyWithCount(1);
        CompoundTag tag = customTag(ghost);
        tag.putBoolean(RESERVED, true);
        tag.putString(RESERVED_ID, projectileId.toString());
        ghost.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return ghost;
    }

    /**
     * Strips both reservation keys. If nothing else was in the custom data, the component is
     * removed entirely, so a stack whose only custom data was the reservation ends up with no
     * custom-data component at all.
     */
    public static ItemStack clearReservationForInventory(ItemStack stack) {
        ItemStack result = stack.copy();
        CompoundTag tag = customTag(result);
        tag.remove(RESERVED);
        tag.remove(RESERVED_ID);
        if (tag.isEmpty()) result.remove(DataComponents.CUSTOM_DATA);
        else result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return result;
    }

    /**
     * Returns a tag for editing. Callers write the changes back with CustomData.of and set.
     */
    private static CompoundTag customTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? new CompoundTag() : data.copyTag();
    }

    public void beginReturn() {
        // No-op unless recall is configured. It clears the embedding and any extraction so that
        // tickReturn treats this as a plain recall toward the owner. Gravity is off because
        // tickReturn moves the spear with setPos.
        if (recallLevel <= 0 || reservedSlot < 0) return;
        embeddedTarget = null;
        entityData.set(STUCK, false);
        entityData.set(RETURNING, true);
        entityData.set(PULL_TARGET, -1);
        pullTargetLeast = 0L;
        pullTargetMost = 0L;
        setNoGravity(true);
        impactGameTick = 0L;
    }

    @Override
    public void tick() {
        // Server only. If RecallResolutionLedger reports this recall id as resolved, the spear
        // removes itself before doing anything else.
        if (!level().isClientSide() && recallLevel > 0 && reservedSlot >= 0
                && level() instanceof ServerLevel serverLevel
                && RecallResolutionLedger.isResolved(serverLevel,
                new UUID(recallIdMost, recallIdLeast))) {
            discard();
            return;
        }
        // Checked only while the owner is a live player. WeaponRules decides from two inputs:
        // whether a pull is running, and whether the owner still holds this projectile's
        // placeholder.
        if (!level().isClientSide() && recallLevel > 0 && reservedSlot >= 0
                && getOwner() instanceof Player owner
                && owner.isAlive() && WeaponRules.shouldDiscardOrphanedRecall(true,
                entityData.get(PULL_TARGET) >= 0, ownerHasMatchingReservation(owner))) {
            discard();
            return;
        }
        // Flying into an unloaded chunk: hand the spear back or start the recall instead
        if (!level().isClientSide() && recallLevel > 0 && reservedSlot >= 0
                && getDeltaMovement().lengthSqr() > 1.0E-6
                && !level().hasChunkAt(BlockPos.containing(position().add(getDeltaMovement())))) {
            // A live owner gets the item at once. Otherwise beginReturn sets RETURNING, so the
            // branch just below runs tickReturn in this same tick.
            if (getOwner() instanceof Player owner && owner.isAlive()) {
                deliverToOwner(owner);
                return;
            }
            beginReturn();
        }
        // super.tick, which would otherwise advance tickCount, is skipped in both the returning
        // and the stuck branch, so the count is advanced here by hand.
        if (entityData.get(RETURNING)) {
            tickCount++;
            tickReturn();
            return;
        }
        if (entityData.get(STUCK)) {
            tickCount++;
            tickEmbedded();
            return;
        }

        // Normal flight: the superclass moves the spear and dispatches collisions to onHitEntity
        // and onHitBlock.
        super.tick();

        // The level is capped at 3. Level 3 gives a factor of 0.993/0.99, about 1.003, so speed
        // grows about 0.3% per tick on top of whatever super.tick left.
        int galePiercer = Math.min(3, enchantmentLevel("gale_piercer"));
        if (galePiercer > 0)
            setDeltaMovement(getDeltaMovement().scale((0.99F + galePiercer * 0.001F) / 0.99F));

        if (level().isClientSide() && enchantmentLevel("afterimage") > 0 && tickCount % 3 == 0)
            level().addParticle(ParticleTypes.CLOUD, getX(), getY(), getZ(), 0.0, 0.01, 0.0);

        // The trail shows only above 0.1 blocks per tick. It spawns 3 crit particles above 1.8
        // blocks per tick, otherwise 2. Each appears 0.18 of a tick's motion behind the spear and
        // drifts backward with up to ±0.0125 jitter.
        if (level().isClientSide() && getDeltaMovement().lengthSqr() > 0.01) {
            double speed = getDeltaMovement().length();
            int sparks = speed > 1.8 ? 3 : 2;
            for (int i = 0; i < sparks; i++) {
                level().addParticle(ParticleTypes.CRIT,
                        getX() - getDeltaMovement().x * 0.18,
                        getY() - getDeltaMovement().y * 0.18,
                        getZ() - getDeltaMovement().z * 0.18,
                        -getDeltaMovement().x * 0.08 + (getRandom().nextDouble() - 0.5) * 0.025,
                        -getDeltaMovement().y * 0.08 + (getRandom().nextDouble() - 0.5) * 0.025,
                        -getDeltaMovement().z * 0.08 + (getRandom().nextDouble() - 0.5) * 0.025);
            }
            // A slower end-rod trail every third tick.
            if (tickCount % 3 == 0) {
                level().addParticle(ParticleTypes.END_ROD, getX(), getY(), getZ(),
                        -getDeltaMovement().x * 0.12,
                        -getDeltaMovement().y * 0.12, -getDeltaMovement().z * 0.12);
            }
        }
    }

    private boolean ownerHasMatchingReservation(Player owner) {
        // Scans slots 0 to 35, the hotbar and main inventory, for this projectile's placeholder.
        UUID projectileId = new UUID(recallIdMost, recallIdLeast);
        Inventory inventory = owner.getInventory();
        for (int slot = 0; slot < 36; slot++) {
            if (isReservedStack(inventory.getItem(slot), projectileId))
                return true;
        }
        return false;
    }

    private void tickReturn() {
        // PULL_TARGET of 0 or more marks an extraction. The server prefers the stored puller UUID,
        // which still works after a reload when PULL_TARGET was only set to 0. The client, or a
        // server with no stored UUID, resolves the synced entity id instead. A plain recall uses
        // getOwner on the client and the UUID lookup on the server.
        boolean extraction = entityData.get(PULL_TARGET) >= 0;
        Player player;
        if (extraction && !level().isClientSide()
                && (pullTargetMost != 0L || pullTargetLeast != 0L)) {
            player = level().getPlayerInAnyDimension(new UUID(pullTargetMost, pullTargetLeast));
        } else if (extraction) {
            player = level().getEntity(entityData.get(PULL_TARGET)) instanceof Player target ? target : null;
        } else
            player = level().isClientSide()
                    ? (getOwner() instanceof Player owner ? owner : null)
                    : recallOwnerPlayer();
        // If the puller is gone, an extraction drops the item where the spear is and settles the
        // owner's reservation as deliverToPlayer does. A plain recall just hovers and waits for
        // the owner to return.
        if (player == null || !player.isAlive()) {
            if (extraction && !level().isClientSide()) {
                if (recallLevel > 0 && reservedSlot >= 0) {
                    Player owner = recallOwnerPlayer();
                    if (owner != null) clearOwnerReservation(owner);
                    else if (level() instanceof ServerLevel server)
                        RecallResolutionLedger.markResolved(server, new UUID(recallIdMost, recallIdLeast));
                }
                // The server drops the item at the spear's own position before removing the spear.
                if (level() instanceof ServerLevel server) spawnAtLocation(server, getItem());
                discard();
            }
            return;
        }
        // When the target player is in another level, the item is delivered immediately instead of
        // flying toward coordinates in the wrong world.
        if (!level().isClientSide() && player.level() != level()) {
            if (extraction) deliverToPlayer(player);
            else deliverToOwner(player);
            return;
        }
        // Re-syncs the puller's current entity id every server tick, which replaces the
        // placeholder 0 set on load.
        if (extraction && !level().isClientSide()) entityData.set(PULL_TARGET, player.getId());

        // The spear aims a quarter block in front of the eyes and 0.45 below them.
        Vec3 target = player.getEyePosition().add(player.getLookAngle().scale(0.25)).add(0.0, -0.45, 0.0);
        Vec3 delta = target.subtract(position());
        int returningForce = enchantmentLevel("returning_force");
        // Skipped during an extraction.
        if (!level().isClientSide() && returningForce > 0 && !extraction) {
            // Damage each living entity along this tick's path once per flight
            Vec3 start = position();
            // The swept segment is this tick's step, capped at the recall speed. Its bounding box
            // is inflated by 0.45, and isNearSegment then filters the candidates. Damage is 2 + 2
            // per level; level 2 gives 6.
            Vec3 end = start.add(delta.normalize().scale(Math.min(delta.length(),
                    WeaponRules.recallSpeedBlocksPerTick(recallLevel))));
            AABB sweep = new AABB(
                    Math.min(start.x, end.x), Math.min(start.y, end.y), Math.min(start.z, end.z),
                    Math.max(start.x, end.x), Math.max(start.y, end.y), Math.max(start.z, end.z))
                    .inflate(0.45);
            for (LivingEntity crossed : level().getEntitiesOfClass(LivingEntity.class, sweep,
                    candidate -> candidate != getOwner() && candidate.isAlive())) {
                if (isNearSegment(crossed, start, end)
                        && hasClearLine(crossed)
                        && returnHitTargets.add(crossed.getUUID()))
                    crossed.hurt(damageSources().thrown(this, getOwner()), 2.0F + returningForce * 2.0F);
            }
        }
        // An extraction moves at a fixed 0.28 blocks per tick. A plain recall takes its speed from
        // WeaponRules by recallLevel.
        double speed = extraction
                ? 0.28
                : WeaponRules.recallSpeedBlocksPerTick(recallLevel);
        // Arrival means the spear is within one step of the aim point. An extraction also needs 4
        // ticks of pulling, so a puller standing right beside the spear still sees a short pull.
        // For example, a target 0.2 blocks away satisfies 0.04 ≤ 0.0784, but only once pullTicks
        // reaches 4.
        if (delta.lengthSqr() <= speed * speed && (!extraction || pullTicks >= 4)) {
            if (!level().isClientSide()) {
                // An extraction ends in deliverToOwner only when the puller is the recall owner
                // and the spear still reserves a slot. Anyone else gets the item through
                // deliverToPlayer.
                if (extraction && isRecallOwner(player) && reservedSlot >= 0)
                    deliverToOwner(player);
                else if (extraction)
                    deliverToPlayer(player);
                else
                    deliverToOwner(player);
            }
            // Clients never deliver. They wait for the server's discard to remove the entity.
            return;
        }
        // Moves by setPos rather than through physics, so blocks do not stop the return. The min
        // stops the spear from overshooting the target.
        if (delta.lengthSqr() > 1.0E-6) {
            Vec3 motion = delta.normalize().scale(Math.min(speed, delta.length()));
            setDeltaMovement(motion);
            ProjectileUtil.rotateTowardsMovement(this, 0.2F);
            setPos(position().add(motion));
        }
        // Counts only ticks that did not end in arrival.
        if (extraction) pullTicks++;
    }

    private void tickEmbedded() {
        // A spear stuck in a block has no target, so it stays in place with gravity off.
        if (embeddedTarget == null) return;
        Entity target = level().getEntity(embeddedTarget);
        // A missing or unloaded target yields null here and falls to the release branch. The spear
        // then drops with a small downward nudge.
        if (target instanceof LivingEntity living && living.isAlive()) {
            setPos(target.position().add(embeddedOffset));
            setDeltaMovement(Vec3.ZERO);
            if (!level().isClientSide()) applyEmbeddedPoison(living);
        } else {
            embeddedTarget = null;
            entityData.set(STUCK, false);
            setNoGravity(false);
            setDeltaMovement(0.0, -0.05, 0.0);
        }
    }

    private void applyEmbeddedPoison(LivingEntity target) {
        // Elapsed time is clamped at 0. Poison is re-applied only when elapsed is a whole number
        // of seconds. The duration comes from WeaponRules.cappedPoisonTicks, and a result of 0 or
        // less applies nothing.
        long elapsed = Math.max(0L, level().getGameTime() - impactGameTick);
        int duration = WeaponRules.cappedPoisonTicks(enchantmentLevel("poison_tip"), elapsed);
        if (duration > 0 && elapsed % WeaponRules.TICKS_PER_SECOND == 0L)
            target.addEffect(new MobEffectInstance(MobEffects.POISON, duration, 0, false, true, true), this);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        // Server only. Hits that arrive while the spear is stuck or returning are ignored.
        if (level().isClientSide() || entityData.get(STUCK) || entityData.get(RETURNING)) return;
        Entity target = hit.getEntity();
        if (target == getOwner() || !target.isAlive()) return;

        if (target instanceof LivingEntity living) {
            Vec3 impactDirection = impactDirection();
            // Only a spear that was never ejected itself can dislodge another.
            boolean dislodge = !ejected && enchantmentLevel("dislodge") > 0;
            float damage = getItem().is(Items.TRIDENT)
                    ? WeaponRules.tridentImpactDamage(getDeltaMovement().length())
                    : WeaponRules.spearImpactDamage(getDeltaMovement().length());
            // Headwind adds 4 × level × downward speed when falling faster than 0.1. For example,
            // a y speed of -0.5 at level 2 adds 4.
            if (enchantmentLevel("headwind") > 0 && getDeltaMovement().y < -0.1)
                damage += (float) (-getDeltaMovement().y * 4.0
                        * enchantmentLevel("headwind"));
            // Applied after headwind, at 30% health or below. For example, 6 of 20 health
            // qualifies and multiplies the damage by 1.5.
            if (enchantmentLevel("executioner") > 0
                    && living.getHealth() <= living.getMaxHealth() * 0.3F)
                damage *= 1.5F;
            DamageSource source = damageSources().thrown(this, getOwner());
            // The dislodge bonus goes only into this hurt call. The damage passed on to
            // applyImpactEnchantments excludes it, so chain lightning's 25% is taken from the
            // damage without the bonus.
            boolean damaged = damageTarget(living, source, damage + (dislodge ? WeaponRules.DISLODGE_BONUS_DAMAGE : 0.0F));
            // Enchantments, ejection and skewer apply only when health or absorption actually
            // dropped. A blocked or immune hit just embeds.
            if (damaged) {
                if (dislodge) ejectOldest(living);
                applyImpactEnchantments(living, source, impactDirection, damage);
                int skewer = enchantmentLevel("skewer");
                // Pass through the target and keep flying while skewer hits remain
                if (skewer > skewerHits) {
                    skewerTargets.add(living.getUUID());
                    skewerHits++;
                    setPos(hit.getLocation().add(impactDirection.scale(0.35)));
                    setDeltaMovement(getDeltaMovement().scale(0.75));
                    return;
                }
            }
            // The offset pulls back 0.16 along the flight direction and is stored relative to the
            // target's position so tickEmbedded can follow it. Poison starts at once because an
            // elapsed time of 0 falls on a whole second.
            playImpactSound(false);
            embeddedTarget = living.getUUID();
            embeddedOffset = hit.getLocation().subtract(impactDirection.scale(0.16)).subtract(living.position());
            impactGameTick = level().getGameTime();
            entityData.set(STUCK, true);
            setNoGravity(true);
            setDeltaMovement(Vec3.ZERO);
            setPos(living.position().add(embeddedOffset));
            applyEmbeddedPoison(living);
        } else if (recallLevel > 0 && reservedSlot >= 0) {
            Player owner = recallOwnerPlayer();
            if (owner != null && owner.isAlive()) deliverToOwner(owner);
            else discard();
        } else {
            if (level() instanceof ServerLevel server) spawnAtLocation(server, getItem());
            discard();
        }
    }

    private void applyImpactEnchantments(LivingEntity target, DamageSource source, Vec3 direction, float damage) {
        // Each effect is keyed to its own enchantment level. Pinning gives Slowness II for 40 +
        // 20·L ticks, impalement gives Slowness III for 60 + 20·L ticks, and frostbite uses
        // amplifier L-1.
        int pinning = enchantmentLevel("pinning");
        if (pinning > 0)
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40 + pinning * 20, 1), this);
        int impalement = enchantmentLevel("impalement");
        if (impalement > 0)
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60 + impalement * 20, 2), this);
        int stormcaller = enchantmentLevel("stormcaller");
        // Only while thundering. This path calls hurt directly with a lightning source for 4 +
        // 2·L, without going through damageTarget.
        if (stormcaller > 0 && level().isThundering()) {
            target.hurt(damageSources().lightningBolt(), 4.0F + stormcaller * 2.0F);
            level().playSound(null, target.getX(), target.getY(), target.getZ(),
                    SoundEvents.TRIDENT_THUNDER, SoundSource.WEATHER, 0.7F, 1.2F);
            if (level() instanceof ServerLevel server)
                server.sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(),
                        target.getY() + target.getBbHeight() * 0.5, target.getZ(),
                        12, 0.25, 0.35, 0.25, 0.08);
        }
        int frostbite = enchantmentLevel("frostbite");
        if (frostbite > 0)
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60 + frostbite * 20, frostbite - 1), this);
        int sundering = enchantmentLevel("sundering");
        if (sundering > 0)
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80 + sundering * 20, 0), this);
        int barbed = enchantmentLevel("barbed");
        if (barbed > 0)
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 20 + barbed * 20, 0), this);
        int undertow = enchantmentLevel("undertow");
        // Pulls the target toward the owner at 0.22 + 0.06·L, plus a 0.08 lift. A near-zero
        // distance skips the pull to avoid normalizing a zero vector.
        if (undertow > 0 && getOwner() instanceof LivingEntity owner) {
            Vec3 pull = owner.position().subtract(target.position());
            if (pull.lengthSqr() > 1.0E-4)
                target.push(pull.normalize().scale(0.22 + undertow * 0.06)
                        .add(0.0, 0.08, 0.0));
        }
        // Capped at 3. It hits the nearest living entities within 3 blocks of the target's box,
        // each only with a clear line from the spear, for 25% of the damage. For example, damage 8
        // gives 2 each.
        int chain = Math.min(3,
                enchantmentLevel("chain_lightning"));
        if (chain > 0) {
            List<LivingEntity> nearby = level().getEntitiesOfClass(LivingEntity.class,
                    target.getBoundingBox().inflate(3.0),
                    candidate -> candidate != target && candidate != getOwner() && candidate.isAlive());
            nearby.sort(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(target)));
            for (int i = 0; i < Math.min(chain, nearby.size()); i++) {
                LivingEntity chained = nearby.get(i);
                if (hasClearLine(chained)
                        && damageTarget(chained, source, damage * 0.25F)
                        && level() instanceof ServerLevel server)
                    server.sendParticles(ParticleTypes.ELECTRIC_SPARK, chained.getX(),
                            chained.getY() + chained.getBbHeight() * 0.5, chained.getZ(),
                            8, 0.18, 0.25, 0.18, 0.03);
            }
        }
        int whirlwind = enchantmentLevel("whirlwind");
        // Hits up to 4 nearest entities within 2 blocks for 20% of the damage. Only those actually
        // damaged are knocked away, at 0.35 + 0.1·L.
        if (whirlwind > 0) {
            List<LivingEntity> nearbyTargets = level().getEntitiesOfClass(LivingEntity.class,
                    target.getBoundingBox().inflate(2.0),
                    candidate -> candidate != target && candidate != getOwner() && candidate.isAlive());
            nearbyTargets.sort(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(target)));
            for (LivingEntity nearby : nearbyTargets.stream().limit(4).toList()) {
                if (!hasClearLine(nearby) || !damageTarget(nearby, source, damage * 0.2F)) continue;
                Vec3 away = nearby.position().subtract(target.position());
                if (away.lengthSqr() > 1.0E-4)
                    nearby.push(away.normalize().scale(0.35 + whirlwind * 0.1).add(0.0, 0.12, 0.0));
            }
        }
        applyVaulting(direction, enchantmentLevel("vaulting"));
        int tether = enchantmentLevel("tether");
        // Pulls the throwing player toward the target at 0.25 + 0.1·L.
        if (tether > 0 && getOwner() instanceof Player owner) {
            Vec3 toward = target.position().subtract(owner.position());
            if (toward.lengthSqr() > 1.0E-4)
                owner.setDeltaMovement(owner.getDeltaMovement()
                        .add(toward.normalize().scale(0.25 + tether * 0.1)));
        }
    }

    private boolean hasClearLine(LivingEntity target) {
        // The line runs from the spear's mid-height to the target's eyes. Only block colliders
        // stop it; fluids do not.
        Vec3 start = position().add(0.0, getBbHeight() * 0.5, 0.0);
        return level().clip(new ClipContext(start, target.getEyePosition(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    /**
     * Same test from any origin in any level. The recall burst uses it from the player's position
     * in the player's level.
     */
    private boolean hasClearLine(Level world, Vec3 start, LivingEntity target, Entity context) {
        return world.clip(new ClipContext(start, target.getEyePosition(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, context)).getType() == HitResult.Type.MISS;
    }

    private static boolean isNearSegment(Entity target, Vec3 start, Vec3 end) {
        Vec3 segment = end.subtract(start);
        double lengthSqr = segment.lengthSqr();
        // A near-zero segment counts as no contact, so a spear that does not move this tick hits
        // nothing.
        if (lengthSqr < 1.0E-6) return false;
        Vec3 center = target.position().add(0.0, target.getBbHeight() * 0.5, 0.0);
        // Closest point on the segment to the entity's center
        double progress = Math.max(0.0, Math.min(1.0, center.subtract(start).dot(segment) / lengthSqr));
        // The radius is the larger of half the width and 0.35 of the height, plus 0.30. For a 0.6
        // × 1.8 mob this is max(0.3, 0.63) + 0.3 = 0.93.
        double radius = Math.max(target.getBbWidth() * 0.5, target.getBbHeight() * 0.35) + 0.30;
        return center.distanceToSqr(start.add(segment.scale(progress))) <= radius * radius;
    }

    private void applyVaulting(Vec3 direction, int level) {
        // Uses only the horizontal direction. If the impact was nearly vertical, it falls back to
        // the owner's look. If that is vertical too, only the 0.30 lift applies. Level 1 adds 0.45
        // forward plus 0.30 up.
        if (level <= 0 || !(getOwner() instanceof Player owner)) return;
        Vec3 forward = new Vec3(direction.x, 0.0, direction.z);
        if (forward.lengthSqr() < 1.0E-4) {
            Vec3 look = owner.getLookAngle();
            forward = new Vec3(look.x, 0.0, look.z);
        }
        if (forward.lengthSqr() > 1.0E-4) forward = forward.normalize();
        owner.setDeltaMovement(owner.getDeltaMovement().add(forward.scale(0.35 + level * 0.10)).add(0.0, 0.30, 0.0));
    }

    private boolean damageTarget(LivingEntity target, DamageSource source, float damage) {
        // Returns true only if health or absorption fell. An immune target is skipped on the
        // server before any hurt call.
        if (level() instanceof ServerLevel server && target.isInvulnerableTo(server, source)) return false;
        float healthBefore = target.getHealth();
        float absorptionBefore = target.getAbsorptionAmount();
        target.hurt(source, damage);
        return target.getHealth() < healthBefore || target.getAbsorptionAmount() < absorptionBefore;
    }

    private void ejectOldest(LivingEntity target) {
        // The spear that is hitting has not set its embeddedTarget yet, so it never ejects itself.
        // The oldest spear is chosen by impactGameTick.
        List<SpearProjectile> embedded = level().getEntitiesOfClass(SpearProjectile.class,
                target.getBoundingBox().inflate(1.5), projectile -> projectile.isEmbeddedIn(target));
        embedded.stream()
                .min(Comparator.comparingLong(projectile -> projectile.impactGameTick))
                .ifPresent(oldest -> oldest.eject(getDeltaMovement()));
    }

    private void eject(Vec3 incomingMotion) {
        embeddedTarget = null;
        ejected = true;
        entityData.set(STUCK, false);
        setNoGravity(false);
        Vec3 direction = incomingMotion.lengthSqr() < 1.0E-6 ? getLookAngle() : incomingMotion.normalize();
        // Launched along the incoming motion at the incoming speed + 0.5, with a floor of 1.25.
        // For example, 1.0 incoming gives 1.5.
        setDeltaMovement(direction.scale(Math.max(1.25, incomingMotion.length() + 0.5)));
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        // Server only, and ignored while returning.
        if (level().isClientSide() || entityData.get(RETURNING)) return;
        Vec3 incoming = getDeltaMovement();
        int burrowing = enchantmentLevel("burrowing");
        BlockState blockState = level().getBlockState(hit.getBlockPos());
        // Passes through at most 2 blocks in the dirt, sand or leaves tags.
        if (burrowing > 0 && burrowCount < 2 && (blockState.is(BlockTags.DIRT)
                || blockState.is(BlockTags.SAND) || blockState.is(BlockTags.LEAVES))) {
            burrowCount++;
            Vec3 direction = incoming.normalize();
            BlockPos block = hit.getBlockPos();
            Vec3 point = hit.getLocation();
            // Distance along the flight direction to the far face of the hit block
            double exit = Double.POSITIVE_INFINITY;
            // For each axis, this is the distance along the direction to the block's far plane.
            // The smallest is where the ray exits. For example, direction (1,0,0) hitting x = 10.0
            // on block 10 gives exit 1.0, so the spear lands at x = 11.2. A zero direction leaves
            // exit infinite, which is treated as 0.
            if (direction.x > 1.0E-6) exit = Math.min(exit, (block.getX() + 1.0 - point.x) / direction.x);
            else if (direction.x < -1.0E-6) exit = Math.min(exit, (block.getX() - point.x) / direction.x);
            if (direction.y > 1.0E-6) exit = Math.min(exit, (block.getY() + 1.0 - point.y) / direction.y);
            else if (direction.y < -1.0E-6) exit = Math.min(exit, (block.getY() - point.y) / direction.y);
            if (direction.z > 1.0E-6) exit = Math.min(exit, (block.getZ() + 1.0 - point.z) / direction.z);
            else if (direction.z < -1.0E-6) exit = Math.min(exit, (block.getZ() - point.z) / direction.z);
            setPos(point.add(direction.scale((Double.isFinite(exit) ? Math.max(0.0, exit) : 0.0) + 0.20)));
            setDeltaMovement(incoming.scale(0.65));
            setNoGravity(false);
            entityData.set(STUCK, false);
            return;
        }
        int ricochet = enchantmentLevel("ricochet");
        // One bounce per spear, and only above 0.2 blocks per tick.
        if (ricochet > 0 && !ricochetUsed && incoming.lengthSqr() > 0.04) {
            Vec3 normal = new Vec3(hit.getDirection().getStepX(), hit.getDirection().getStepY(),
                    hit.getDirection().getStepZ());
            // Mirror the motion about the hit face and lose some speed
            Vec3 reflected = incoming.subtract(normal.scale(2.0 * incoming.dot(normal))).scale(0.65);
            ricochetUsed = true;
            // Lifted 0.30 off the face so the next step does not start inside the same face.
            setPos(hit.getLocation().add(normal.scale(0.30)));
            setDeltaMovement(reflected);
            setNoGravity(false);
            entityData.set(STUCK, false);
            playImpactSound(true);
            return;
        }
        int quake = enchantmentLevel("quakepoint");
        // Only when descending faster than 0.1. It hits up to 4 nearest entities within 3 blocks
        // for 2 + L, pushes each damaged one away, and plays the sound even if nothing was hit.
        // The spear still embeds afterwards.
        if (quake > 0 && incoming.y < -0.1) {
            List<LivingEntity> nearbyTargets = level().getEntitiesOfClass(LivingEntity.class,
                    getBoundingBox().inflate(3.0),
                    candidate -> candidate != getOwner() && candidate.isAlive());
            nearbyTargets.sort(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(this)));
            for (LivingEntity nearby : nearbyTargets.stream().limit(4).toList()) {
                if (!hasClearLine(nearby)) continue;
                if (damageTarget(nearby, damageSources().thrown(this, getOwner()), 2.0F + quake)) {
                    Vec3 away = nearby.position().subtract(position());
                    if (away.lengthSqr() > 1.0E-4)
                        nearby.push(away.normalize().scale(0.25).add(0.0, 0.18, 0.0));
                }
            }
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EXPLODE.value(),
                    SoundSource.NEUTRAL, 0.55F, 1.35F);
        }
        Vec3 impactDirection = impactDirection();
        applyVaulting(impactDirection, enchantmentLevel("vaulting"));
        // Pulled back 0.16 so the spear sits at the surface. embeddedTarget stays null, so
        // tickEmbedded does nothing and the spear waits for interact or a recall.
        setPos(hit.getLocation().subtract(impactDirection.scale(0.16)));
        entityData.set(STUCK, true);
        impactGameTick = level().getGameTime();
        setNoGravity(true);
        setDeltaMovement(Vec3.ZERO);
        playImpactSound(true);
    }

    private Vec3 impactDirection() {
        Vec3 motion = getDeltaMovement();
        // Falls back to the look angle when nearly still. Otherwise it also turns the spear to
        // face its motion as a side effect.
        if (motion.lengthSqr() < 1.0E-6) return getLookAngle().normalize();
        ProjectileUtil.rotateTowardsMovement(this, 1.0F);
        return motion.normalize();
    }

    private void playImpactSound(boolean block) {
        // The block flag chooses between the trident's ground and entity sounds. Any other item
        // always plays the spear hit sound.
        if (getItem().is(Items.TRIDENT)) {
            level().playSound(null, getX(), getY(), getZ(),
                    block ? SoundEvents.TRIDENT_HIT_GROUND : SoundEvents.TRIDENT_HIT,
                    SoundSource.NEUTRAL, 0.9F, 1.0F);
        } else {
            level().playSound(null, getX(), getY(), getZ(),
                    SoundEvents.SPEAR_HIT, SoundSource.NEUTRAL, 0.9F, 1.0F);
        }
    }

    private int enchantmentLevel(String path) {
        // The key is built on every call, so an enchantment missing from the registry simply reads
        // as level 0.
        var key = ResourceKey.create(Registries.ENCHANTMENT,
                Identifier.fromNamespaceAndPath("dradenor", path));
        RegistryAccess access = level().registryAccess();
        Optional<Holder.Reference<Enchantment>> holder =
                access.lookupOrThrow(Registries.ENCHANTMENT).get(key);
        // Returns 0 when the enchantment isn't registered in the dradenor namespace.
        return holder.map(value -> EnchantmentHelper.getItemEnchantmentLevel(value, getItem())).orElse(0);
    }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Clients report success and the server makes the real decision.
        if (level().isClientSide()) return InteractionResult.SUCCESS;
        if (!entityData.get(STUCK) || entityData.get(RETURNING)) return InteractionResult.PASS;
        boolean embeddedInPlayer = embeddedTarget != null && embeddedTarget.equals(player.getUUID());
        // A player the spear is stuck in must wait until WeaponRules.targetMayExtract allows it,
        // counted from impactGameTick.
        if (embeddedInPlayer && !WeaponRules.targetMayExtract(impactGameTick, level().getGameTime())) {
            player.sendSystemMessage(Component.literal(
                    "You cannot remove this weapon yet."));
            return InteractionResult.FAIL;
        }
        boolean owner = isRecallOwner(player);
        // A non-owner may pull the spear only from itself, or from a block when the spear has no
        // owner at all.
        if (embeddedTarget != null && !embeddedInPlayer && !owner) return InteractionResult.PASS;
        if (!embeddedInPlayer && (getOwner() != null || hasRecallOwner) && !owner) return InteractionResult.PASS;
        // The struck player removes the owner's placeholder up front. Unless that player is also
        // the recall owner, the item then goes to them through deliverToPlayer.
        if (embeddedInPlayer) clearOwnerReservation();
        // The UUID survives a reload, the synced id drives the client, and the reset counter
        // restarts the 4-tick minimum.
        pullTargetMost = player.getUUID().getMostSignificantBits();
        pullTargetLeast = player.getUUID().getLeastSignificantBits();
        pullTicks = 0;
        embeddedTarget = null;
        entityData.set(STUCK, false);
        entityData.set(RETURNING, true);
        entityData.set(PULL_TARGET, player.getId());
        setNoGravity(true);
        return InteractionResult.CONSUME;
    }

    private void playPickupSound(Player player) {
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, 1.0F);
    }

    private void deliverToPlayer(Player player) {
        // Settles the reservation. An owner found in any dimension loses the placeholders;
        // otherwise the recall id is recorded in RecallResolutionLedger.
        if (recallLevel > 0 && reservedSlot >= 0) {
            Player owner = recallOwnerPlayer();
            if (owner != null) clearOwnerReservation(owner);
            else if (player.level() instanceof ServerLevel serverLevel)
                RecallResolutionLedger.markResolved(serverLevel,
                        new UUID(recallIdMost, recallIdLeast));
        }
        playPickupSound(player);
        // giveItem strips the reservation keys and drops the item at the player when the inventory
        // is full.
        giveItem(player, getItem().copy());
        entityData.set(PULL_TARGET, -1);
        discard();
    }

    private void deliverToOwner(Player player) {
        // The recall burst only pushes, at 0.45 + 0.15·L, and deals no damage. It affects entities
        // within 2.5 blocks that have a clear line from the player's mid-height.
        int burst = enchantmentLevel("recall_burst");
        if (burst > 0) {
            Level ownerLevel = player.level();
            Vec3 burstOrigin = player.position().add(0.0, player.getBbHeight() * 0.5, 0.0);
            for (LivingEntity nearby : ownerLevel.getEntitiesOfClass(LivingEntity.class,
                    player.getBoundingBox().inflate(2.5),
                    candidate -> candidate != player && candidate != getOwner() && candidate.isAlive())) {
                if (!hasClearLine(ownerLevel, burstOrigin, nearby, player)) continue;
                Vec3 away = nearby.position().subtract(player.position());
                if (away.lengthSqr() > 1.0E-4)
                    nearby.push(away.normalize().scale(0.45 + burst * 0.15).add(0.0, 0.18, 0.0));
            }
        }
        playPickupSound(player);
        ItemStack pickup = getItem().copy();
        var inventory = player.getInventory();
        UUID projectileId = new UUID(recallIdMost, recallIdLeast);
        // Put the weapon into the first reserved slot and clear any duplicate reservations
        boolean restored = false;
        for (int slot = 0; slot < 36; slot++) {
            if (!isReservedStack(inventory.getItem(slot), projectileId)) continue;
            if (!restored) {
                // The first placeholder gets the real item and later duplicates are emptied. With
                // no placeholder found, the item is added normally or dropped.
                inventory.setItem(slot, clearReservationForInventory(pickup));
                restored = true;
            } else inventory.setItem(slot, ItemStack.EMPTY);
        }
        if (restored) inventory.setChanged();
        else giveItem(player, clearReservationForInventory(pickup));
        discard();
    }

    private boolean isRecallOwner(Player player) {
        // Matches either the live owner reference or the owner UUID stored by setRecallSlot.
        return getOwner() == player || (hasRecallOwner
                && player.getUUID().getMostSignificantBits() == recallOwnerMost
                && player.getUUID().getLeastSignificantBits() == recallOwnerLeast);
    }

    private Player recallOwnerPlayer() {
        // Looks the player up across all dimensions. It falls back to getOwner when no owner UUID
        // was stored.
        if (hasRecallOwner)
            return level().getPlayerInAnyDimension(new UUID(recallOwnerMost, recallOwnerLeast));
        return getOwner() instanceof Player owner ? owner : null;
    }

    private void clearOwnerReservation() {
        Player owner = recallOwnerPlayer();
        // Does nothing when the owner cannot be found.
        if (owner != null) clearOwnerReservation(owner);
    }

    private void clearOwnerReservation(Player owner) {
        // Does nothing without a reserved slot. Otherwise it empties every placeholder for this
        // projectile in slots 0 to 35.
        if (reservedSlot < 0) return;
        UUID projectileId = new UUID(recallIdMost, recallIdLeast);
        var inventory = owner.getInventory();
        boolean changed = false;
        for (int slot = 0; slot < 36; slot++) {
            if (isReservedStack(inventory.getItem(slot), projectileId)) {
                inventory.setItem(slot, ItemStack.EMPTY);
                changed = true;
            }
        }
        if (changed) inventory.setChanged();
    }

    private static void giveItem(Player player, ItemStack stack) {
        ItemStack clean = clearReservationForInventory(stack);
        if (!player.getInventory().add(clean) && player.level() instanceof ServerLevel server)
            player.spawnAtLocation(server, clean);
    }

    /**
     * Only a stuck spear can be picked for interaction, and it gets a 0.75 pick radius.
     */
    @Override public boolean isPickable() { return entityData.get(STUCK); }
    @Override protected boolean canHitEntity(Entity target) {
        // Skewered entities are never hit again by this spear.
        return !skewerTargets.contains(target.getUUID()) && super.canHitEntity(target);
    }
    @Override public float getPickRadius() { return entityData.get(STUCK) ? 0.75F : 0.0F; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("CoolerStuck", entityData.get(STUCK));
        output.putBoolean("CoolerReturning", entityData.get(RETURNING));
        output.putLong("CoolerImpactTick", impactGameTick);
        output.putLong("CoolerRecallMost", recallIdMost);
        output.putLong("CoolerRecallLeast", recallIdLeast);
        output.putLong("CoolerRecallOwnerMost", recallOwnerMost);
        output.putLong("CoolerRecallOwnerLeast", recallOwnerLeast);
        output.putBoolean("CoolerHasRecallOwner", hasRecallOwner);
        output.putInt("CoolerReservedSlot", reservedSlot);
        output.putInt("CoolerRecallLevel", recallLevel);
        output.putLong("CoolerPullTargetMost", pullTargetMost);
        output.putLong("CoolerPullTargetLeast", pullTargetLeast);
        output.putBoolean("CoolerEjected", ejected);
        output.putBoolean("CoolerRicochetUsed", ricochetUsed);
        output.putInt("CoolerBurrowCount", burrowCount);
        // The sets are saved as comma-joined strings. An empty set saves an empty string, which on
        // load splits into one blank entry that fails to parse and is skipped.
        output.putString("CoolerReturnHits", String.join(",",
                returnHitTargets.stream().map(UUID::toString).toList()));
        output.putString("CoolerSkewerTargets", String.join(",",
                skewerTargets.stream().map(UUID::toString).toList()));
        output.putInt("CoolerSkewerHits", skewerHits);
        if (embeddedTarget != null) output.putString("CoolerTarget", embeddedTarget.toString());
        output.putDouble("CoolerOffsetX", embeddedOffset.x);
        output.putDouble("CoolerOffsetY", embeddedOffset.y);
        output.putDouble("CoolerOffsetZ", embeddedOffset.z);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Written through entityData so the loaded state also reaches clients.
        entityData.set(STUCK, input.getBooleanOr("CoolerStuck", false));
        entityData.set(RETURNING, input.getBooleanOr("CoolerReturning", false));
        impactGameTick = input.getLongOr("CoolerImpactTick", 0L);
        recallIdMost = input.getLongOr("CoolerRecallMost", 0L);
        recallIdLeast = input.getLongOr("CoolerRecallLeast", 0L);
        recallOwnerMost = input.getLongOr("CoolerRecallOwnerMost", 0L);
        recallOwnerLeast = input.getLongOr("CoolerRecallOwnerLeast", 0L);
        hasRecallOwner = input.getBooleanOr("CoolerHasRecallOwner", false);
        // With these defaults, absent keys leave recall switched off.
        reservedSlot = input.getIntOr("CoolerReservedSlot", -1);
        recallLevel = input.getIntOr("CoolerRecallLevel", 0);
        pullTargetMost = input.getLongOr("CoolerPullTargetMost", 0L);
        pullTargetLeast = input.getLongOr("CoolerPullTargetLeast", 0L);
        // A saved puller means a pull was running. tickReturn finds the puller by UUID and
        // re-syncs the entity id.
        if (pullTargetMost != 0L || pullTargetLeast != 0L) entityData.set(PULL_TARGET, 0);
        ejected = input.getBooleanOr("CoolerEjected", false);
        ricochetUsed = input.getBooleanOr("CoolerRicochetUsed", false);
        burrowCount = input.getIntOr("CoolerBurrowCount", 0);
        // Each entry is parsed separately, and unparsable ones are skipped.
        input.getString("CoolerReturnHits").ifPresent(value -> {
            for (String id : value.split(",")) {
                try {
                    returnHitTargets.add(UUID.fromString(id));
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        input.getString("CoolerSkewerTargets").ifPresent(value -> {
            for (String id : value.split(",")) {
                try {
                    skewerTargets.add(UUID.fromString(id));
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        skewerHits = input.getIntOr("CoolerSkewerHits", 0);
        // With no saved target, the field stays as constructed, and a parse failure clears it.
        input.getString("CoolerTarget").ifPresent(value -> {
            try { embeddedTarget = UUID.fromString(value); }
            catch (IllegalArgumentException ignored) { embeddedTarget = null; }
        });
        embeddedOffset = new Vec3(input.getDoubleOr("CoolerOffsetX", 0.0),
                input.getDoubleOr("CoolerOffsetY", 0.0), input.getDoubleOr("CoolerOffsetZ", 0.0));
    }
}
