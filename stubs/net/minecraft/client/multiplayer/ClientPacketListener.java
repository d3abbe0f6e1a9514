// Minecraft 26.3 stand-in (see README).
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

/** Sends commands to the integrated server, run there as the player. */
public class ClientPacketListener {
	private final ServerPlayer player;

	public ClientPacketListener(ServerPlayer player) {
		this.player = player;
	}

	public void sendCommand(String command) {
		player.level().getServer().runCommand(player, command);
	}
}
