// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The client's player; it shares the integrated server player's inventory. */
public class LocalPlayer extends Player {
	public final ClientPacketListener connection;

	public LocalPlayer(ClientLevel level, Inventory inventory, ClientPacketListener connection) {
		super(level, inventory);
		this.connection = connection;
	}
}
