/*
 * Holds the mod id and the effect register with its startled entry, and provides two static hooks.
 * init attaches the block, block entity, entity, effect and item registers to the mod event bus.
 * addCreative puts two items into a creative tab. The private constructor keeps the class from
 * being instantiated.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.StartledEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PhantasmStick {
	public static final String MODID = "ixvarel";

	public static final DeferredRegister<MobEffect> EFFECTS =
		DeferredRegister.create(Registries.f_256929_, MODID);

	/**
	 * get() on this entry works only after init has attached EFFECTS and registration has run.
	 */
	public static final RegistryObject<MobEffect> STARTLED =
		EFFECTS.register("startled", StartledEffect::new);

	private PhantasmStick() {
	}

	public static void init(IEventBus modEventBus) {
		ModBlocks.REGISTER.register(modEventBus);
		ModBlockEntities.REGISTER.register(modEventBus);
		ModEntities.REGISTER.register(modEventBus);
		EFFECTS.register(modEventBus);
		ModItems.REGISTER.register(modEventBus);
	}

	public static void addCreative(BuildCreativeModeTabContentsEvent event) {
		// No tab is checked, so both items go into each tab this is called for.
		event.accept(ModItems.PHANTASM_STICK);
		event.accept(ModItems.MUD_SIGIL_ITEM);
	}
}
