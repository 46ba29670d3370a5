/*
 * Sets up the dagger set's channel, whose version is "1" and which both sides accept only at "1",
 * and its two messages: outline ids to the client under discriminator 0, and a field-less
 * missed-attack notice to the server under 1, which the server hands to ModEvents. register must
 * run before either message is sent.
 */
package com.example.derangeddagger.network;

import com.example.derangeddagger.event.ModEvents;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("ixvarel", "deranged_dagger"), () -> "1",
			version -> "1".equals(version), version -> "1".equals(version));

	private record MissedAttackC2S() {}

	public static void register() {
		CHANNEL.messageBuilder(FrenzyOutlineSyncS2C.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(FrenzyOutlineSyncS2C::encode)
				.decoder(FrenzyOutlineSyncS2C::decode)
				.consumerMainThread(FrenzyOutlineSyncS2C::handle)
				.add();
		CHANNEL.messageBuilder(MissedAttackC2S.class, 1, NetworkDirection.PLAY_TO_SERVER)
				.encoder((msg, buf) -> {})
				.decoder(buf -> new MissedAttackC2S())
				.consumerMainThread((msg, ctx) -> {
					// A null sender means no player to act on, so the notice is dropped.
					ServerPlayer player = ctx.get().getSender();
					if (player != null) ModEvents.onPlayerMissedAttack(player);
				})
				.add();
	}

	public static void sendMissedAttack() {
		CHANNEL.sendToServer(new MissedAttackC2S());
	}

	private ModNetwork() {}
}
