/*
 * Registers the dagger set's three mob effects in the "ixvarel" namespace: fatigue and bleed as
 * harmful, feral frenzy as beneficial, each with its own colour given as an RGB hex value.
 */
package com.example.derangeddagger.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "ixvarel");

	public static final RegistryObject<MobEffect> FATIGUE = EFFECTS.register("fatigue",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x6B6B6B) {});
	public static final RegistryObject<MobEffect> FERAL_FRENZY = EFFECTS.register("feral_frenzy",
			() -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xB01515) {});
	public static final RegistryObject<MobEffect> BLEED = EFFECTS.register("bleed",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x7A0000) {});

	private ModEffects() {}
}
