package com.example.nightmareglove;

import net.minecraft.server.level.ServerLevel;

/**
 * Ticked for each level by CommonEvents. The mod defines no waves and nothing that starts one, so
 * there is nothing to advance.
 */
public final class WaveManager {
	public static void tick(ServerLevel level) {
	}

	private WaveManager() {}
}
