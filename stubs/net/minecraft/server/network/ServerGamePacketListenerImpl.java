// Stand-in, not the host.
package net.minecraft.server.network;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	public final List<Object> sent = new ArrayList<>();
	public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
	/**
	 * Packets are only stored in sent here; nothing goes over a network.
	 */
	public void send(Object packet) { sent.add(packet); }
	public void m_9774_(double x, double y, double z, float yRot, float xRot) { player.m_7678_(x, y, z, yRot, xRot); }
}
