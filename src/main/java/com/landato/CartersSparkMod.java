package com.landato;

import com.landato.status.MadnessEvents;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class CartersSparkMod {
	public static void init(IEventBus modEventBus) {
		Registration.EFFECTS.register(modEventBus);
		MadnessEvents.init();
	}

	public static void addCreative(BuildCreativeModeTabContentsEvent event) {
		// The mod holds no item of this set, so nothing is added.
	}

	private CartersSparkMod() {}
}
