package com.example.nightmareglove;

import net.minecraft.server.level.ServerLevel;

/**
 * Ticked for each level by CommonEvents. The mod defines no dream rifts and nothing that opens
 * one, so there is nothing to advance.
 */
public final class DreamRiftManager {
	public static void tick(ServerLevel level) {
	}

	private DreamRiftManager() {}
}
