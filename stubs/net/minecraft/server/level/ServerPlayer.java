// Minecraft 26.3 stand-in (see README).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.SwingAnimation;

public class ServerPlayer extends Player {
	public int swings;

	public ServerPlayer(ServerLevel level) {
		super(level, new Inventory());
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		sendSystemMessage(message);
	}

	/**
	 * Only counts swings; the hand, animation and sync flag are ignored.
	 */
	public void swing(InteractionHand hand, SwingAnimation animation, boolean sync) {
		swings++;
	}
}
