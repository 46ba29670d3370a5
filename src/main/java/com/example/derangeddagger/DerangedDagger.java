/*
 * Connects the dagger set to mod loading: init gives the item and effect registers to the mod
 * event bus and sets up the channel's messages, and addCreative offers the dagger.
 */
package com.example.derangeddagger;

import com.example.derangeddagger.effect.ModEffects;
import com.example.derangeddagger.network.ModNetwork;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DerangedDagger {
	public static void init(IEventBus modEventBus) {
		ModItems.ITEMS.register(modEventBus);
		ModEffects.EFFECTS.register(modEventBus);
		ModNetwork.register();
	}

	public static void addCreative(BuildCreativeModeTabContentsEvent event) {
		event.accept(ModItems.DERANGED_DAGGER);
	}

	private DerangedDagger() {}
}
