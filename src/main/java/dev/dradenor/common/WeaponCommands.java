/*
 * Builds the spear projectile entity type and registers /dradenor throw and recall. A throw first
 * recalls any reserved hotbar weapon. Otherwise it spawns a projectile from one copy of the held
 * tagged weapon. It then either leaves a reserved marker stack in the slot, when the weapon has
 * recall, or shrinks the held stack. Recall reads the projectile id from the reserved stack, then
 * removes the stack, calls back a loaded projectile or restores the item.
 */
package dev.dradenor.common;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

/** Server-side /dradenor throw and recall commands. */
public final class WeaponCommands {
	private static final Identifier WEAPON_TAG = Identifier.fromNamespaceAndPath("dradenor", "spears_and_tridents");

	private WeaponCommands() {
	}

	public static EntityType<SpearProjectile> createProjectileType(String modId) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(modId, "spear_projectile"));
		return EntityType.Builder.<SpearProjectile>of(SpearProjectile::new, MobCategory.MISC)
			.sized(0.35F, 0.35F)
			.clientTrackingRange(8)
			.updateInterval(1)
			.build(key);
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, EntityType<SpearProjectile> projectileType) {
		// A bare throw uses full charge; the client's charge argument is limited to
		// 0..THROW_CHARGE_TICKS.
		dispatcher.register(Commands.literal("dradenor")
			.then(Commands.literal("throw")
				.executes(context -> throwWeapon(context.getSource().getPlayerOrException(), projectileType, WeaponRules.THROW_CHARGE_TICKS))
				.then(Commands.argument("charge", IntegerArgumentType.integer(0, WeaponRules.THROW_CHARGE_TICKS))
					.executes(context -> throwWeapon(context.getSource().getPlayerOrException(), projectileType,
						IntegerArgumentType.getInteger(context, "charge")))))
			.then(Commands.literal("recall")
				.then(Commands.argument("slot", IntegerArgumentType.integer(0, 8))
					.executes(context -> recall(context.getSource().getPlayerOrException(), IntegerArgumentType.getInteger(context, "slot"))))));
	}


	private static int throwWeapon(ServerPlayer player, EntityType<SpearProjectile> projectileType, int chargeTicks) {
		// While any hotbar slot holds a reserved stack, a throw command performs a recall and
		// throws nothing.
		if (recallReserved(player)) return 1;
		ItemStack held = player.getMainHandItem();
		if (held.isEmpty() || !held.is(TagKey.create(Registries.ITEM, WEAPON_TAG))) return 0;
		int recallLevel = enchantmentLevel(player.level().registryAccess(), held, "recall");
		int bloodPrice = enchantmentLevel(player.level().registryAccess(), held, "blood_price");
		// Blood price needs at least 3 health, because the throw costs 2 and health is floored at
		// 1.
		if (bloodPrice > 0 && player.getHealth() < 3.0F) {
			player.sendSystemMessage(Component.literal("You need more health to pay the spear's blood price."), true);
			return 0;
		}
		int slot = player.getInventory().getSelectedSlot();
		ItemStack projectileStack = held.copyWithCount(1);
		SpearProjectile projectile = new SpearProjectile(projectileType, player, player.level(), projectileStack);
		UUID projectileId = projectile.getUUID();
		if (recallLevel > 0) {
			// With recall, the slot keeps a marked stack tied to the projectile id instead of
			// losing the item.
			player.getInventory().setItem(slot, SpearProjectile.reserveStack(held, projectileId));
		} else {
			held.shrink(1);
		}
		projectile.setRecallSlot(projectileId, recallLevel > 0 ? slot : -1, recallLevel);
		Vec3 direction = player.getLookAngle().normalize();
		// Tridents add the player's full velocity to the charged speed; other weapons pass
		// horizontal speed into throwSpeed and get a single speed along the look direction.
		Vec3 motion = projectileStack.is(Items.TRIDENT)
			? direction.scale(WeaponRules.throwSpeed(chargeTicks)).add(player.getDeltaMovement())
			: direction.scale(WeaponRules.throwSpeed(chargeTicks, player.getDeltaMovement().horizontalDistance()));
		if (bloodPrice > 0) {
			motion = motion.scale(1.2D);
			// Example: at 10 health the throw leaves 8 health and moves 20% faster.
			player.setHealth(Math.max(1.0F, player.getHealth() - 2.0F));
		}
		// Caps trident speed at 4 per tick, so a motion of length 5 is rescaled to 4 in the same
		// direction.
		if (projectileStack.is(Items.TRIDENT) && motion.length() > 4.0D) motion = motion.normalize().scale(4.0D);
		projectile.setPos(player.getEyePosition().add(direction.scale(0.5D)));
		projectile.setDeltaMovement(motion);
		player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, true);
		player.level().addFreshEntity(projectile);
		if (projectileStack.is(Items.TRIDENT)) {
			player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.TRIDENT_THROW, SoundSource.PLAYERS, 1.0F, 1.0F);
		} else {
			// The sound tier depends only on the player's horizontal speed, not on charge; an
			// unmatched tier plays the light sound.
			player.level().playSound(null, player.getX(), player.getY(), player.getZ(), switch (WeaponRules.throwSoundTier(player.getDeltaMovement().horizontalDistance())) {
				case 1 -> ModSounds.THROW_MEDIUM;
				case 2 -> ModSounds.THROW_FAST;
				case 3 -> ModSounds.THROW_ULTRA_FAST;
				default -> ModSounds.THROW_LIGHT;
			}, SoundSource.PLAYERS, 2.0F, 1.0F);
		}
		player.getInventory().setChanged();
		return 1;
	}

	private static boolean recallReserved(ServerPlayer player) {
		int selected = player.getInventory().getSelectedSlot();
		// Scans from the selected slot and wraps around: with slot 7 selected it checks 7, 8, 0, 1
		// and so on up to 6.
		for (int offset = 0; offset < 9; offset++) {
			int slot = (selected + offset) % 9;
			if (SpearProjectile.isReservedStack(player.getInventory().getItem(slot))) {
				recall(player, slot);
				return true;
			}
		}
		return false;
	}

	private static int recall(ServerPlayer player, int slot) {
		ItemStack reserved = player.getInventory().getItem(slot);
		if (!SpearProjectile.isReservedStack(reserved)) return 0;
		CustomData data = reserved.get(DataComponents.CUSTOM_DATA);
		if (data == null) return 0;
		CompoundTag tag = data.copyTag();
		// A missing or empty id, or one that fails UUID parsing, makes the recall return 0 and
		// change nothing.
		String rawId = tag.getStringOr("dradenor_projectile_id", "");
		if (rawId.isEmpty()) return 0;
		UUID projectileId;
		try {
			projectileId = UUID.fromString(rawId);
		} catch (IllegalArgumentException ignored) {
			return 0;
		}
		MinecraftServer server = player.level().getServer();
		if (server == null) return 0;
		// An id already resolved means the weapon is settled, so the stale reserved stack is
		// simply removed.
		if (RecallResolutionLedger.isResolved(player.level(), projectileId)) {
			player.getInventory().setItem(slot, ItemStack.EMPTY);
			player.getInventory().setChanged();
			player.sendSystemMessage(Component.literal("That spear was picked up by another player."), true);
			return 1;
		}
		// Searches every loaded dimension; a match must also confirm that it is reserved for this
		// id before it is told to return.
		for (ServerLevel level : server.getAllLevels()) {
			Entity found = level.getEntity(projectileId);
			if (found instanceof SpearProjectile projectile && projectile.isReservedFor(projectileId)) {
				projectile.beginReturn();
				return 1;
			}
		}
		// The id is marked resolved before the item is restored, so a later recall of the same id
		// takes the removal branch above instead of restoring the item again.
		RecallResolutionLedger.markResolved(player.level(), projectileId);
		// Reads the slot again and checks that it is still reserved for this exact id before
		// clearing the mark.
		ItemStack reservedStack = player.getInventory().getItem(slot);
		if (SpearProjectile.isReservedStack(reservedStack, projectileId)) {
			player.getInventory().setItem(slot, SpearProjectile.clearReservationForInventory(reservedStack));
			player.getInventory().setChanged();
			player.sendSystemMessage(Component.literal("The missing spear was restored to your hotbar."), true);
			return 1;
		}
		player.sendSystemMessage(Component.literal("The spear is outside the loaded area; it will return when it is found."), true);
		return 0;
	}

	private static int enchantmentLevel(RegistryAccess access, ItemStack stack, String path) {
		ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("dradenor", path));
		Optional<Holder.Reference<Enchantment>> holder = access.lookupOrThrow(Registries.ENCHANTMENT).get(key);
		// An enchantment absent from the registry counts as level 0.
		return holder.map(value -> EnchantmentHelper.getItemEnchantmentLevel(value, stack)).orElse(0);
	}
}
