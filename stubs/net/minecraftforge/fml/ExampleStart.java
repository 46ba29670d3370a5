// Stand-in, not the host.
package net.minecraftforge.fml;

import java.util.HashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.*;

public final class ExampleStart {
	public static void main(String[] args) {
		ModLoader.loadMods();
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
			System.out.println("Registered " + registry.getRegistryKey().m_135782_().getPath() + ":");
			registry.getEntries().keySet().forEach(id -> System.out.println("  " + id));
		}
		MinecraftServer server = new MinecraftServer();
		new ServerLevel(server, Level.OVERWORLD, new HashMap<>());
		for (int tick = 0; tick < 20; tick++) server.tickServer();
		server.stopServer();
		System.out.println("Server ran " + server.getTickCount() + " ticks and stopped.");
		ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> {
			System.out.println("Creative tab " + id + " \"" + tab.getDisplayName().getString() + "\":");
			tab.getDisplayItems().forEach(stack -> System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
		});
	}

	private ExampleStart() {}
}
