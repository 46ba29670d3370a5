// Stand-in, not the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private BlockPos targetPos;
	private double speed;
	public PathNavigation(Mob mob) {}

	/**
	 * In this stub the result is always true, with no pathfinding, while Minecraft returns false
	 * when no path is found.
	 */
	public boolean m_26519_(double x, double y, double z, double speed) {
		targetPos = BlockPos.m_274446_(new Vec3(x, y, z));
		this.speed = speed;
		return true;
	}

	public void m_26573_() { targetPos = null; }
	public BlockPos getTargetPos() { return targetPos; }
}
