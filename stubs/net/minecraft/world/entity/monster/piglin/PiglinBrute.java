// Stand-in, not the host.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * In Minecraft a brute extends AbstractPiglin, not PathfinderMob directly.
 */
public class PiglinBrute extends PathfinderMob {
	public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) { super(type, level); }
}
