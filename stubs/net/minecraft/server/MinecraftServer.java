// Minecraft 26.3 stand-in (see README).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** An overworld and a second level, their players, and the command dispatcher. */
public class MinecraftServer {
	private final RegistryAccess registryAccess;
	private final List<ServerLevel> levels;
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public MinecraftServer(Path saveDirectory, RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
		// There are always exactly two levels, while Minecraft loads every configured dimension.
		this.levels = List.of(new ServerLevel(this, saveDirectory.resolve("data")), new ServerLevel(this, saveDirectory.resolve("DIM1").resolve("data")));
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, Commands.CommandSelection.INTEGRATED);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public RegistryAccess registryAccess() { return registryAccess; }
	public ServerLevel overworld() { return levels.get(0); }
	public ServerLevel secondLevel() { return levels.get(1); }
	public List<ServerLevel> getAllLevels() { return levels; }
	public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

	public ServerPlayer addPlayer(ServerLevel level, Vec3 position) {
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(position);
		level.addFreshEntity(player);
		return player;
	}

	/** Runs a typed line as the player; a syntax error is told to the player and nothing runs. */
	public int runCommand(ServerPlayer player, String line) {
		try {
			return dispatcher.execute(line, new CommandSourceStack(player));
		} catch (CommandSyntaxException e) {
			player.sendSystemMessage(Component.literal(e.getMessage()));
			return 0;
		}
	}

	public void tick() {
		for (ServerLevel level : levels) level.tick();
	}

	public void save() {
		// Saves only each level's data storage, not chunks, players or entities.
		for (ServerLevel level : levels) level.getDataStorage().saveAll();
	}
}
