package com.reignofdarkness;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * This item set's hook into IxvaRelMod. The mod holds no item, block or name of this set yet, so it
 * registers nothing and adds nothing to the tab.
 */
public final class ReignOfDarkness {
    public static void init(IEventBus modEventBus) {
    }

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    private ReignOfDarkness() {}
}
