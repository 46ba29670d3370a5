/*
 * A harmful mob effect with a fixed colour and no custom behaviour; mud sigils apply it nearby.
 */
package com.obranor.phantasmstick.content;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StartledEffect extends MobEffect {
    public StartledEffect() {
        super(MobEffectCategory.HARMFUL, 0xE5E0A5);
    }
}
