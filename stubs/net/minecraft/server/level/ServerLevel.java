// Stand-in, not the host.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> savedData) {
		super(dimension, false);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(savedData);
		server.addLevel(this);
	}

	public MinecraftServer m_7654_() { return server; }
	public DimensionDataStorage m_8895_() { return dataStorage; }
	public ServerScoreboard m_6188_() { return server.getScoreboard(); }
	public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
	public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
	public ServerChunkCache getChunkSource() { return chunkSource; }
	public boolean m_7966_(Player player, BlockPos pos) { return m_6857_().m_61937_(pos); }

	/**
	 * Every player in the level except the excluded one gets the packet, with no distance limit;
	 * Minecraft sends it only within a range that grows with volume.
	 */
	@Override public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		for (ServerPlayer player : players())
			if (player != except) player.f_8906_.send(new ClientboundSoundPacket(sound, source, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, volume, pitch));
	}

	/**
	 * Only game time, entities and block entities advance here; Minecraft's level tick also runs
	 * weather, time of day, chunks and scheduled block ticks.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		gameTime++;
		for (Entity entity : new ArrayList<>(entities)) if (!entity.isRemoved() && entity.m_9236_() == this) entity.m_8119_();
		for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) {
			BlockState state = m_8055_(entry.getKey());
			if (entry.getValue().isRemoved() || !(state.m_60734_() instanceof EntityBlock block)) continue;
			BlockEntityTicker ticker = block.getTicker(this, state, entry.getValue().getType());
			if (ticker != null) ticker.tick(this, entry.getKey(), state, entry.getValue());
		}
	}
}
