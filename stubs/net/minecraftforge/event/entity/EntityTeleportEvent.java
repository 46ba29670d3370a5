// Stand-in, not the host.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {
	/**
	 * Carries no target position, unlike Forge, whose teleport event holds the target coordinates.
	 */
	public EntityTeleportEvent(Entity entity) { super(entity); }
}
