// Stand-in, not the host.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation;
	private final Brain<Mob> brain = new Brain<>();
	private LivingEntity target;
	private boolean noAi;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		navigation = new PathNavigation(this);
		m_8099_();
	}

	/**
	 * In this stub only follow range is added, while Minecraft's mob attributes also include
	 * attack knockback.
	 */
	public static AttributeSupplier.Builder m_21552_() { return createLivingAttributes().m_22268_(Attributes.FOLLOW_RANGE, 16.0); }
	protected void m_8099_() {}

	public void m_6710_(LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
		if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
	}

	public void setTarget(LivingEntity target) { m_6710_(target); }
	public LivingEntity getTarget() { return target; }
	public PathNavigation m_21573_() { return navigation; }
	public PathNavigation getNavigation() { return m_21573_(); }
	public Brain<Mob> getBrain() { return brain; }
	public void m_21557_(boolean noAi) { this.noAi = noAi; }
}
