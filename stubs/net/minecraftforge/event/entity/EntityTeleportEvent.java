// Host stand-in, not Minecraft/Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {
	public EntityTeleportEvent(Entity entity) { super(entity); }
}
