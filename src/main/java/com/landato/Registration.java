/*
 * Registers the spark set's one effect, madness, as a harmful MobEffect in the "ixvarel"
 * namespace; CartersSparkMod.init attaches this register to the mod bus.
 */
package com.landato;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class Registration {
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "ixvarel");

	public static final RegistryObject<MobEffect> MADNESS = EFFECTS.register("madness",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x55FFFF) {});

	private Registration() {}
}
