// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Inventory inventory;
	public final List<Component> messages = new ArrayList<>();

	public Player(Level level, Inventory inventory) {
		super(EntityType.PLAYER, level);
		this.inventory = inventory;
	}

	public Inventory getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return inventory.getItem(inventory.getSelectedSlot()); }
	/**
	 * Keeps the message in messages instead of sending it.
	 */
	public void sendSystemMessage(Component message) { messages.add(message); }

	/** Host: the player uses an entity. */
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		return entity.interact(this, hand, entity.position());
	}
}
