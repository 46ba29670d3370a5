/*
 * Stores each player's sigil positions as packed longs in a compound under KEY in the player's
 * persistent data, with one long array per level named by dimension(). load unpacks that level's
 * array into a fresh list, and save replaces the whole array with the given list in list order.
 */
package com.obranor.phantasmstick.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Each player's sigil positions per level, oldest first, kept in the player's persistent data so
 * they last while the player is away.
 */
public final class SigilTracker {
	private static final String KEY = "phantasmstick_sigils";

	public static List<BlockPos> load(ServerPlayer player, ServerLevel level) {
		List<BlockPos> positions = new ArrayList<>();
		for (long packed : player.getPersistentData().m_128469_(KEY).getLongArray(dimension(level))) {
			positions.add(BlockPos.m_122022_(packed));
		}
		return positions;
	}

	public static void save(ServerPlayer player, ServerLevel level, List<BlockPos> positions) {
		CompoundTag sigils = player.getPersistentData().m_128469_(KEY);
		sigils.putLongArray(dimension(level), positions.stream().mapToLong(BlockPos::m_121878_).toArray());
		player.getPersistentData().m_128365_(KEY, sigils);
	}

	/**
	 * The string form of the level's key names the array, so each level keeps its own separate
	 * list.
	 */
	private static String dimension(ServerLevel level) {
		return level.m_46472_().m_135782_().toString();
	}

	private SigilTracker() {
	}
}
