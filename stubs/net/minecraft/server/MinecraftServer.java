// Stand-in, not the host.
package net.minecraft.server;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final ServerScoreboard scoreboard = new ServerScoreboard();
	private int tickCount;
	public MinecraftServer() { ServerLifecycleHooks.setCurrentServer(this); }
	public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public Iterable<ServerLevel> m_129785_() { return levels.values(); }
	public Iterable<ServerLevel> getAllLevels() { return m_129785_(); }
	public PlayerList m_6846_() { return playerList; }
	public ServerScoreboard getScoreboard() { return scoreboard; }
	public int getTickCount() { return tickCount; }

	/**
	 * A tick here only counts up, posts the Forge tick events and ticks each level; Minecraft's
	 * tick also autosaves and ticks connections and players.
	 */
	public void tickServer() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		for (ServerLevel level : new ArrayList<>(levels.values())) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.tick();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public void stopServer() {
		List<net.minecraft.server.level.ServerPlayer> players = new ArrayList<>(playerList.getPlayers());
		players.forEach(playerList::remove);
		levels.values().forEach(level -> level.m_8895_().save());
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
		ServerLifecycleHooks.setCurrentServer(null);
	}
}
