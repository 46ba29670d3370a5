// Stand-in, not the host.
package net.minecraftforge.network;

import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
			Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
		String protocol = version.get();
		// Tests the local version when the channel is made, while Forge checks these predicates
		// against the other side's version when a connection is set up.
		if (!clientAccepts.test(protocol) || !serverAccepts.test(protocol)) throw new IllegalStateException("Channel " + name + " refuses version " + protocol);
		return new SimpleChannel(name);
	}

	private NetworkRegistry() {}
}
