// Stand-in, not the host.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
	/**
	 * In this stub the point is fixed, while Minecraft picks one at random.
	 */
	public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
		Vec3 away = new Vec3(mob.m_20185_() - avoid.x, 0, mob.m_20189_() - avoid.z).normalize();
		return away == Vec3.f_82478_ ? null : mob.m_20182_().m_82549_(away.m_82490_(horizontal));
	}

	private DefaultRandomPos() {}
}
