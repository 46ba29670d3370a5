/*
 * Connects the glove set to mod loading: init attaches the item, block and effect registers to the
 * mod bus, and addCreative offers both gloves, the plain glove first.
 */
package com.example.nightmareglove;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class NightmareGlove {
	public static void init(IEventBus modEventBus) {
		ModItems.ITEMS.register(modEventBus);
		ModBlocks.BLOCKS.register(modEventBus);
		ModEffects.EFFECTS.register(modEventBus);
	}

	public static void addCreative(BuildCreativeModeTabContentsEvent event) {
		event.accept(ModItems.NIGHTMARE_GLOVE);
		event.accept(ModItems.NETHERITEMARE_GLOVE);
	}

	private NightmareGlove() {}
}
