// Minecraft 26.3 stand-in (see README).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	public final Gui gui = new Gui();
	/**
	 * Key mappings sit in a list here; Minecraft keeps them in an array on its options.
	 */
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public LocalPlayer player;
	public ClientLevel level;
	private ClientPacketListener connection;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	/** Host: opens the integrated server's world as that server player. */
	public void joinWorld(ServerPlayer serverPlayer) {
		level = new ClientLevel(serverPlayer.level().registryAccess());
		connection = new ClientPacketListener(serverPlayer);
		player = new LocalPlayer(level, serverPlayer.getInventory(), connection);
	}

	/** Host: leaves the world. */
	public void disconnect() {
		level = null;
		connection = null;
		player = null;
	}

	/** Host: ticks the client level, then fires both loaders' end-of-tick hooks. */
	public void tick() {
		if (level != null) level.tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
}
