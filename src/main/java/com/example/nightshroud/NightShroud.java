package com.example.nightshroud;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

// The mod holds no item, block or name of this set, so it registers nothing and adds nothing.
public final class NightShroud {
	public static void init(IEventBus modEventBus) {}

	public static void addCreative(BuildCreativeModeTabContentsEvent event) {}

	private NightShroud() {}
}
