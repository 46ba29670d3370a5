// Stand-in, not the host.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {
	/**
	 * The members are fixed to one damage type here, unlike Minecraft's data-driven tag.
	 */
	public static final TagKey<DamageType> f_268745_ = new TagKey<>(new ResourceLocation("is_fire"), Set.of(DamageTypes.ON_FIRE));
	private DamageTypeTags() {}
}
