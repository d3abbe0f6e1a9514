// The stand-in host's launcher (see README): starts the stand-in game with the mod through the loader
// named by its argument (fabric or neoforge), prints what the mod registered, then plays one throw.
package standin;

import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.builder.ArgumentBuilder;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Launcher {
	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		Host host = Host.start(args.length > 0 ? args[0] : "fabric");
		System.out.println("Loaded through " + host.loader);
		System.out.println("Sound events: " + BuiltInRegistries.SOUND_EVENT.keySet());
		System.out.println("Entity types: " + BuiltInRegistries.ENTITY_TYPE.keySet());
		host.server.getDispatcher().getRoots().forEach(root -> System.out.println("Command: /" + usage(root)));
		for (KeyMapping key : host.client.keyMappings)
			System.out.println("Key mapping: " + key.getName() + ", key " + key.getKey() + ", category " + key.getCategory().id());
		System.out.println("HUD, in drawing order: " + host.client.gui.layers.keySet());
		EntityRenderers.PROVIDERS.keySet().forEach(type -> System.out.println("Renderer for " + BuiltInRegistries.ENTITY_TYPE.getKey(type)));

		ServerLevel level = host.server.overworld();
		LivingEntity target = host.spawnMob(level, new Vec3(0.0, 0.0, 5.0));
		host.player.getInventory().setItem(0, host.enchant(new ItemStack(Items.TRIDENT), "dradenor:recall", 1));
		System.out.println("A trident with recall in slot 0; a mob with " + target.getHealth() + " health 5 blocks ahead");
		int key = host.client.keyMappings.get(0).getKey();
		InputConstants.setKeyDown(key, true);
		for (int tick = 0; tick < 35; tick++) host.tick();
		InputConstants.setKeyDown(key, false);
		host.tick();
		List<ThrowableItemProjectile> thrown = level.getEntitiesOfClass(ThrowableItemProjectile.class, new AABB(-64, -64, -64, 64, 64, 64), entity -> true);
		if (thrown.isEmpty()) {
			System.out.println("Nothing was thrown; hotbar: " + hotbar(host.player.getInventory()));
			return;
		}
		Entity spear = thrown.get(0);
		System.out.println("Held 35 ticks and released: thrown at " + spear.getDeltaMovement().length() + " blocks a tick; hotbar: " + hotbar(host.player.getInventory()));
		int ticks = 0;
		while (!spear.isPickable() && !spear.isRemoved() && ticks++ < 100) host.tick();
		System.out.println("After " + ticks + " ticks the trident is stuck at " + spear.position() + "; the mob has " + target.getHealth() + " health");
		InputConstants.setKeyDown(key, true);
		host.tick();
		InputConstants.setKeyDown(key, false);
		ticks = 1;
		while (!spear.isRemoved() && ticks++ < 200) host.tick();
		System.out.println("Key pressed again: after " + ticks + " ticks the trident " + (spear.isRemoved() ? "is back" : "is still at " + spear.position())
			+ "; hotbar: " + hotbar(host.player.getInventory()));
	}

	private static String usage(ArgumentBuilder<?, ?> node) {
		String children = node.getArguments().stream().map(Launcher::usage).collect(Collectors.joining(" | "));
		if (children.isEmpty()) return node.usage();
		return node.usage() + (node.getCommand() != null ? " [" + children + "]" : " (" + children + ")");
	}

	private static String hotbar(Inventory inventory) {
		StringBuilder line = new StringBuilder();
		for (int slot = 0; slot < 9; slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (stack.isEmpty()) continue;
			line.append(slot).append('=').append(stack.getItem().id());
			CustomData data = stack.get(DataComponents.CUSTOM_DATA);
			if (data != null) line.append(" with custom data ").append(data.copyTag().keySet());
			line.append(' ');
		}
		return line.isEmpty() ? "empty" : line.toString().trim();
	}
}
