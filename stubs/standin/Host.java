// The stand-in host's start (see README): boots the stand-in game with the mod through one loader, as
// Fabric Loader or FML would, then an integrated server and a client in an open world.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
	public final String loader;
	public final Minecraft client = new Minecraft();
	public final RegistryAccess registries;
	public final Path saveDirectory = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "standin-save");
	public MinecraftServer server;
	public ServerPlayer player;
	private final IEventBus modBus = BusBuilder.builder().build();

	private Host(String loader) throws Exception {
		this.loader = loader;
		Items.TRIDENT.id(); // registers the vanilla items, as the game's bootstrap does
		String modId;
		if (loader.equals("fabric")) {
			modId = json("fabric.mod.json").get("id").getAsString();
			for (ModInitializer entrypoint : entrypoints("main", ModInitializer.class)) entrypoint.onInitialize();
		} else if (loader.equals("neoforge")) {
			modId = loadNeoForgeMod();
		} else {
			throw new IllegalArgumentException("Unknown loader '" + loader + "': use fabric or neoforge");
		}
		Language.load(modId);
		registries = new RegistryAccess(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, enchantments(modId));
		startServer();
		if (loader.equals("fabric")) {
			for (ClientModInitializer entrypoint : entrypoints("client", ClientModInitializer.class)) entrypoint.onInitializeClient();
		} else {
			modBus.post(new RegisterKeyMappingsEvent());
			modBus.post(new RegisterGuiLayersEvent());
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
		}
	}

	public static Host start(String loader) throws Exception {
		return new Host(loader);
	}

	/** Starts the integrated server from the save (saving the running one first) and joins it as a new player. */
	public void startServer() {
		if (server != null) server.save();
		server = new MinecraftServer(saveDirectory, registries);
		player = server.addPlayer(server.overworld(), Vec3.ZERO);
		client.joinWorld(player);
	}

	/** One client tick, then one tick of the integrated server. */
	public void tick() {
		client.tick();
		server.tick();
	}

	public LivingEntity spawnMob(Level level, Vec3 position) {
		LivingEntity mob = EntityType.ZOMBIE.create(level);
		mob.setPos(position);
		level.addFreshEntity(mob);
		return mob;
	}

	/** Enchants the stack with the registry's entry for an id such as "ns:path". */
	public ItemStack enchant(ItemStack stack, String id, int level) {
		String[] parts = id.split(":");
		stack.enchant(registries.lookupOrThrow(Registries.ENCHANTMENT)
			.get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(parts[0], parts[1]))).orElseThrow(), level);
		return stack;
	}

	public static JsonObject json(String resource) {
		try (InputStream in = Host.class.getResourceAsStream("/" + resource)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static <T> List<T> entrypoints(String side, Class<T> type) throws ReflectiveOperationException {
		List<T> found = new ArrayList<>();
		// Fabric Loader also accepts entrypoints written as objects with an adapter and a value,
		// and references to static fields or methods; this stub reads each entry only as a plain
		// class name and calls that class's public no-argument constructor.
		for (JsonElement name : json("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(side))
			found.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
		return found;
	}

	/** Builds the @Mod class with the mod bus, subscribes its client @EventBusSubscriber classes, and fills the registries. */
	private String loadNeoForgeMod() throws Exception {
		URL toml = Host.class.getResource("/META-INF/neoforge.mods.toml");
		Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
		if (!matcher.find()) throw new IllegalStateException("No modId in " + toml);
		String modId = matcher.group(1);
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
			}
		}
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			// FML can also build a @Mod class whose constructor takes other parameters, such as
			// its ModContainer or the Dist; this stub looks only for a public constructor that
			// takes exactly one IEventBus.
			if (mod != null && mod.value().equals(modId)) type.getConstructor(IEventBus.class).newInstance(modBus);
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
			for (Method method : type.getMethods()) if (method.isAnnotationPresent(SubscribeEvent.class)) subscribe(method);
		}
		// NeoForge posts a RegisterEvent for every registry, but this stub posts one only for
		// sound events and entity types, so anything a mod defers into another registry, such as
		// items, is never registered here and its supplier throws when read.
		modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
		modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
		return modId;
	}

	/** Registration events go to the mod bus, game events to NeoForge.EVENT_BUS. */
	@SuppressWarnings("unchecked")
	private void subscribe(Method method) {
		Class<? extends Event> type = (Class<? extends Event>) method.getParameterTypes()[0];
		(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(type, event -> {
			try {
				method.invoke(null, event);
			} catch (InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static Registry<Enchantment> enchantments(String namespace) throws Exception {
		Registry<Enchantment> registry = new Registry<>(Registries.ENCHANTMENT);
		URL folder = Host.class.getResource("/data/" + namespace + "/enchantment");
		if (folder == null) return registry;
		try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
			for (Path file : files.sorted().toList()) {
				String name = file.getFileName().toString();
				Registry.register(registry, Identifier.fromNamespaceAndPath(namespace, name.substring(0, name.length() - 5)),
					new Enchantment(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
			}
		}
		return registry;
	}
}
