// Stand-in, not the host.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	public PlayerList(MinecraftServer server) { this.server = server; }
	public List<ServerPlayer> getPlayers() { return players; }

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer player : players) if (player.m_20148_().equals(id)) return player;
		return null;
	}

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.m_9236_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.m_9236_().removeEntity(player);
		players.remove(player);
	}

	/**
	 * The new player always starts in the overworld at the origin and keeps only the profile;
	 * Minecraft copies data over and honors spawn points.
	 */
	public ServerPlayer respawn(ServerPlayer player, boolean keepEverything) {
		ServerLevel level = server.overworld();
		ServerPlayer respawned = new ServerPlayer(server, level, player.m_36316_());
		player.m_9236_().removeEntity(player);
		players.set(players.indexOf(player), respawned);
		level.m_7967_(respawned);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, keepEverything));
		return respawned;
	}
}
