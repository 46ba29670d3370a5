// Stand-in, not the host.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingKnockBackEvent extends LivingEvent {
	private final float strength;

	public LivingKnockBackEvent(LivingEntity target, float strength) {
		super(target);
		this.strength = strength;
	}

	public float getStrength() { return strength; }
}
