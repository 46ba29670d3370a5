// Stand-in, not the host.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	/**
	 * Five of these six sounds use their field name as location, not Minecraft's sound id.
	 */
	public static final SoundEvent f_11668_ = sound("f_11668_");
	public static final SoundEvent f_11852_ = sound("f_11852_");
	public static final SoundEvent f_11920_ = sound("f_11920_");
	public static final Holder<SoundEvent> f_12216_ = Holder.direct(sound("f_12216_"));
	public static final Holder<SoundEvent> f_12490_ = Holder.direct(sound("f_12490_"));
	public static final SoundEvent STONE_PLACE = sound("block.stone.place");
	private static SoundEvent sound(String name) { return SoundEvent.createVariableRangeEvent(new ResourceLocation(name)); }
	private SoundEvents() {}
}
