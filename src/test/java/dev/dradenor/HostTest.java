package dev.dradenor;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import dev.dradenor.common.SpearProjectile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import standin.Host;

/** A test class boots one loader; each test gets a fresh world with one player at the origin looking along +z. */
abstract class HostTest {
	static Host host;
	ServerLevel level;
	double impactSpeed;

	@BeforeEach
	void freshWorld() {
		host.startServer();
		level = host.server.overworld();
	}

	static List<SpearProjectile> spears(Level level) {
		return level.getEntitiesOfClass(SpearProjectile.class, new AABB(-99, -99, -99, 99, 99, 99), spear -> true);
	}

	static String lastMessage() {
		return host.player.messages.get(host.player.messages.size() - 1).getString();
	}

	/** Throws an iron spear with "id=level" enchantments from the selected slot, then ticks until it stops or is gone. */
	SpearProjectile throwSpear(int charge, String... enchantments) {
		ItemStack stack = new ItemStack(Items.IRON_SPEAR);
		for (String enchantment : enchantments) host.enchant(stack, "dradenor:" + enchantment.split("=")[0], Integer.parseInt(enchantment.split("=")[1]));
		host.player.getInventory().setItem(host.player.getInventory().getSelectedSlot(), stack);
		host.server.runCommand(host.player, "dradenor throw " + charge);
		List<SpearProjectile> thrown = spears(level);
		SpearProjectile spear = thrown.get(thrown.size() - 1);
		for (int tick = 0; tick < 40 && !spear.isPickable() && !spear.isRemoved(); tick++) {
			impactSpeed = spear.getDeltaMovement().length();
			host.server.tick();
		}
		return spear;
	}
}
