// Stand-in, not the host.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;

/**
 * Holds only the place sound, while the real class also has break, step, hit and fall sounds.
 */
public record SoundType(SoundEvent placeSound) {
	public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);
	public static final SoundType f_56743_ = new SoundType(SoundEvent.createVariableRangeEvent(new ResourceLocation("f_56743_.place")));
	public SoundEvent m_56777_() { return placeSound; }
}
