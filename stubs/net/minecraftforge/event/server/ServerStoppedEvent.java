// Stand-in, not the host.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
	/**
	 * Drops the server, unlike Forge, whose event returns it from getServer().
	 */
	public ServerStoppedEvent(MinecraftServer server) {}
}
