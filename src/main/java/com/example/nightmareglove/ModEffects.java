/*
 * Registers the glove set's two harmful effects, asleep and hindered, in the "ixvarel" namespace;
 * the empty braces make anonymous subclasses, since MobEffect's constructor is protected, and they
 * override nothing.
 */
package com.example.nightmareglove;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "ixvarel");

	public static final RegistryObject<MobEffect> ASLEEP = EFFECTS.register("asleep",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x2E2B5F) {});
	public static final RegistryObject<MobEffect> HINDERED = EFFECTS.register("hindered",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x5F2B2B) {});

	private ModEffects() {}
}
