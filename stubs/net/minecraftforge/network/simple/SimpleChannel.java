// Stand-in, not the host.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, Message<?>> messages = new HashMap<>();
	public SimpleChannel(ResourceLocation name) { this.name = name; }

	private record Message<M>(NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

	/**
	 * The id is ignored and messages are keyed by class, while Forge uses the id as the packet
	 * discriminator.
	 */
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, direction); }

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		Message<M> registered = (Message<M>) messages.get(message.getClass());
		if (registered == null || registered.direction() != direction) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf();
		registered.encoder().accept(message, buf);
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		// Encodes into one buffer, decodes it and runs the handler at once on the calling thread,
		// with no network in between and no hand-off to the main thread as Forge does.
		registered.handler().accept(registered.decoder().apply(buf), () -> context);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		target.player().f_8906_.send(message);
		var client = Minecraft.m_91087_().f_91074_;
		// Only a local client whose player UUID matches the target gets the message handled here.
		if (client != null && client.m_20148_().equals(target.player().m_20148_())) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	public <M> void sendToServer(M message) {
		var client = Minecraft.m_91087_().f_91074_;
		var server = ServerLifecycleHooks.getCurrentServer();
		ServerPlayer sender = client == null || server == null ? null : server.m_6846_().m_11259_(client.m_20148_());
		deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
	}

	public final class MessageBuilder<M> {
		private final Class<M> type;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

		private MessageBuilder(Class<M> type, NetworkDirection direction) {
			this.type = type;
			this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
			this.handler = handler;
			return this;
		}

		public void add() { messages.put(type, new Message<>(direction, encoder, decoder, handler)); }
	}
}
