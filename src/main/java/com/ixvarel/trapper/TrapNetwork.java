/*
 * Sets up the mod's two-packet channel. The server pushes a player's lock state to that client,
 * where TrapClient receives it on the client dist. The client reports the trap position it is
 * mining, or null when it stops, and the server routes that to TrapManager.miningIntent. Both
 * sides must report protocol version 1.
 */
package com.ixvarel.trapper;

import com.ixvarel.trapper.client.TrapClient;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TrapNetwork {
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("ixvarel", "trap_sack"), () -> "1",
			version -> "1".equals(version), version -> "1".equals(version));
	private record LockPacket(boolean locked) {}
	private record MiningPacket(BlockPos pos) {}

	public static void init() {
		CHANNEL.messageBuilder(LockPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((msg, buf) -> buf.writeBoolean(msg.locked()))
				.decoder(buf -> new LockPacket(buf.readBoolean()))
				.consumerMainThread((msg, ctx) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
						() -> () -> TrapClient.setLocked(msg.locked())))
				.add();
		CHANNEL.messageBuilder(MiningPacket.class, 1, NetworkDirection.PLAY_TO_SERVER)
				.encoder((msg, buf) -> {
					// A presence flag precedes the position so null can be sent to end mining; the
					// decoder reads the same flag first.
					buf.writeBoolean(msg.pos() != null);
					if(msg.pos() != null) buf.m_130064_(msg.pos());
				})
				.decoder(buf -> new MiningPacket(buf.readBoolean() ? buf.m_130135_() : null))
				.consumerMainThread((msg, ctx) -> {
					// getSender is null for packets that did not come from a player, and those are
					// ignored.
					ServerPlayer player = ctx.get().getSender();
					if(player != null) TrapManager.miningIntent(player, msg.pos());
				})
				.add();
	}

	public static void sendLock(ServerPlayer player, boolean locked) {
		// Fake players have no client connection, so no packet is sent.
		if(player instanceof FakePlayer) return;
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LockPacket(locked));
	}

	public static void sendMining(BlockPos pos) {
		CHANNEL.sendToServer(new MiningPacket(pos));
	}

	private TrapNetwork() {}
}
