// Stand-in, not the host.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
	private static final double TRACKING_RANGE = 160.0;
	private final ServerLevel level;
	public ServerChunkCache(ServerLevel level) { this.level = level; }

	/**
	 * A fixed 160-block radius replaces Minecraft's per-type tracking range.
	 */
	public void broadcastAndSend(Entity entity, Object packet) {
		for (ServerPlayer player : level.players())
			if (player == entity || player.m_20280_(entity) <= TRACKING_RANGE * TRACKING_RANGE) player.f_8906_.send(packet);
	}
}
