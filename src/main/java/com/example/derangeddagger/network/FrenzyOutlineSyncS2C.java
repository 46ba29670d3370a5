/*
 * Carries a set of entity ids from server to client: encode writes the count and then each id as a
 * VarInt, decode reads them back into a fresh set, and handle passes them on to the client
 * outline.
 */
package com.example.derangeddagger.network;

import com.example.derangeddagger.client.FrenzyClient;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record FrenzyOutlineSyncS2C(Set<Integer> ids) {
	public static void encode(FrenzyOutlineSyncS2C msg, FriendlyByteBuf buf) {
		buf.writeVarInt(msg.ids().size());
		msg.ids().forEach(buf::writeVarInt);
	}

	public static FrenzyOutlineSyncS2C decode(FriendlyByteBuf buf) {
		Set<Integer> ids = new HashSet<>();
		// A count of zero skips the loop and gives an empty set, which clears every outline on the
		// client.
		for (int i = buf.readVarInt(); i > 0; i--) ids.add(buf.readVarInt());
		return new FrenzyOutlineSyncS2C(ids);
	}

	public static void handle(FrenzyOutlineSyncS2C msg, Supplier<NetworkEvent.Context> ctx) {
		// DistExecutor runs the lambda only on the client, so FrenzyClient isn't touched on a
		// dedicated server.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> FrenzyClient.outline(msg.ids()));
	}
}
