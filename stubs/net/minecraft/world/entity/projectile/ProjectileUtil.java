// Stand-in, not the host.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
	/**
	 * In this stub each bare bounding box is tested, while Minecraft first grows it by the
	 * entity's pick radius.
	 */
	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter, double maxDistSq) {
		double best = maxDistSq;
		EntityHitResult result = null;
		for (Entity entity : shooter.m_9236_().m_6249_(shooter, searchBox, filter)) {
			AABB box = entity.m_20191_();
			Vec3 hit = box.contains(from) ? from : box.clip(from, to).orElse(null);
			if (hit != null && from.m_82557_(hit) < best) {
				best = from.m_82557_(hit);
				result = new EntityHitResult(entity, hit);
			}
		}
		return result;
	}

	private ProjectileUtil() {}
}
