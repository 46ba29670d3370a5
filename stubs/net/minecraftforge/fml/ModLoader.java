// Stand-in, not the host.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class ModLoader {
	/**
	 * Mod ids are pulled from the raw mods.toml text with this pattern rather than by a TOML
	 * parser as in Forge.
	 */
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
	private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

	public static synchronized void loadMods() {
		if (!MOD_BUSES.isEmpty()) return;
		try {
			for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				List<Class<?>> classes = classesBeside(toml.toURI());
				try (InputStream in = toml.openStream()) {
					Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					while (matcher.find()) construct(matcher.group(1), classes);
				}
			}
		} catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Loading mods failed", e);
		}
		// Only the combat tab is registered as a built-in tab here, while the game registers all
		// of its own tabs.
		ForgeRegistries.CREATIVE_MODE_TABS.register(CreativeModeTabs.COMBAT.m_135782_(), CreativeModeTabs.createCombat());
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent(registry)));
		MOD_BUSES.values().forEach(bus -> bus.post(new EntityAttributeCreationEvent()));
		ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> MOD_BUSES.values().forEach(bus -> {
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id));
			bus.post(event);
			// Entries are appended to the tab once, right after each bus posts, rather than when
			// the tab is shown.
			tab.getDisplayItems().addAll(event.getEntries());
		}));
	}

	private static void construct(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
		IEventBus modBus = new EventBus();
		MOD_BUSES.put(modId, modBus);
		FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(DistExecutor.DIST)) continue;
			(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		}
		FMLJavaModLoadingContext.set(null);
	}

	private static List<Class<?>> classesBeside(URI toml) throws IOException, ClassNotFoundException {
		Path root = Path.of(toml).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
			}
		}
		return classes;
	}

	private ModLoader() {}
}
