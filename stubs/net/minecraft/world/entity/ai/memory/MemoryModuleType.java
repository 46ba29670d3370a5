// Stand-in, not the host.
package net.minecraft.world.entity.ai.memory;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MemoryModuleType<U> {
	public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>();
	/**
	 * Holds a plain list here, while the real memory holds a NearestVisibleLivingEntities object.
	 */
	public static final MemoryModuleType<List<LivingEntity>> NEAREST_VISIBLE_LIVING_ENTITIES = new MemoryModuleType<>();
	public static final MemoryModuleType<LivingEntity> NEAREST_ATTACKABLE = new MemoryModuleType<>();
	public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>();
	public static final MemoryModuleType<LivingEntity> f_26372_ = ATTACK_TARGET;
	public static final MemoryModuleType<List<LivingEntity>> f_26334_ = NEAREST_VISIBLE_LIVING_ENTITIES;
	public static final MemoryModuleType<Player> f_148206_ = NEAREST_VISIBLE_PLAYER;
	public static final MemoryModuleType<LivingEntity> f_148194_ = NEAREST_ATTACKABLE;
}
