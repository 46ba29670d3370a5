// Stand-in, not the host.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * In Minecraft a piglin extends AbstractPiglin, not PathfinderMob directly.
 */
public class Piglin extends PathfinderMob {
	public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); }
}
