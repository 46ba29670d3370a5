/*
 * Forge gameplay handlers for a startled effect on mobs and for a timed teleport lock on players.
 * A startled mob other than a piglin or brute is refused any player or decoy target. Every fifth
 * tick it drops its aggro and, if it can path, moves toward a position chosen away from the
 * nearest live player or decoy. The lock lives in the player's persistent data as an expiry value
 * and pinned coordinates. While it lasts, each server tick returns the player to those coordinates
 * and stops them, and jumps are stopped as well.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.DecoyEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PhantasmStick.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeGameplayEvents {
	/**
	 * The four keys are the expiry, compared with the level's m_46467_ result, and the pinned x, y
	 * and z. All four are removed together once the lock has expired.
	 */
	private static final String TELEPORT_LOCK_UNTIL_KEY = "phantasmstick_teleport_lock_until";
	private static final String TELEPORT_LOCK_X_KEY = "phantasmstick_teleport_lock_x";
	private static final String TELEPORT_LOCK_Y_KEY = "phantasmstick_teleport_lock_y";
	private static final String TELEPORT_LOCK_Z_KEY = "phantasmstick_teleport_lock_z";
	/**
	 * This is the horizontal reach of the threat search; vertical reach is fixed at 6.
	 */
	private static final double STARTLED_AVOID_RANGE = 12.0D;
	private static final double STARTLED_FLEE_SPEED = 1.25D;

	@SubscribeEvent
	public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof Mob mob)) {
			return;
		}
		// Piglins and brutes ignore startle entirely, and other mobs are affected only while they
		// carry the effect.
		if (isPiglinImmune(mob) || !mob.hasEffect(PhantasmStick.STARTLED.get())) {
			return;
		}

		LivingEntity newTarget = event.getNewTarget();
		// Only players and decoys are refused, so a startled mob may still target other mobs.
		if (newTarget instanceof Player || newTarget instanceof DecoyEntity) {
			event.setCanceled(true);
			clearStartledAggro(mob);
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity().level().isClientSide()) {
			return;
		}

		// Server players get only the lock check and never reach the mob logic below.
		if (event.getEntity() instanceof ServerPlayer serverPlayer) {
			enforceTeleportLock(serverPlayer);
			return;
		}

		if (!(event.getEntity() instanceof Mob mob)) {
			return;
		}
		if (isPiglinImmune(mob)) {
			// The effect is removed from piglins on every tick, so it never stays on them.
			mob.removeEffect(PhantasmStick.STARTLED.get());
			return;
		}
		// The search runs on every fifth tick of each mob's own count, for example at tickCount 10
		// and 15 but not 11 to 14, which spreads the work across mobs.
		if (!mob.hasEffect(PhantasmStick.STARTLED.get()) || (mob.tickCount % 5) != 0) {
			return;
		}

		Entity threat = findNearestThreat(mob);
		if (threat == null) {
			return;
		}

		// Aggro is cleared whenever a threat is near, even for mobs that cannot path.
		clearStartledAggro(mob);
		if (mob instanceof PathfinderMob pathfinderMob) {
			Vec3 fleePos = DefaultRandomPos.m_148407_(pathfinderMob, 16, 7, threat.position());
			// A null position means none was found, and the mob tries again on its next fifth
			// tick.
			if (fleePos != null) {
				mob.getNavigation().m_26519_(fleePos.x, fleePos.y, fleePos.z, STARTLED_FLEE_SPEED);
			}
		}
	}

	@SubscribeEvent
	public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !isTeleportLocked(player)) {
			return;
		}
		// Motion is zeroed at the moment of the jump, so the jump's movement is cancelled without
		// waiting for the next tick.
		player.setDeltaMovement(0.0D, 0.0D, 0.0D);
		player.setJumping(false);
		player.fallDistance = 0.0F;
	}

	private static boolean isPiglinImmune(Mob mob) {
		return mob instanceof Piglin || mob instanceof PiglinBrute;
	}

	private static boolean isTeleportLocked(ServerPlayer player) {
		long until = player.getPersistentData().m_128454_(TELEPORT_LOCK_UNTIL_KEY);
		// The player is locked while the stored value is greater than the current m_46467_ result;
		// at equality the lock has ended.
		return until > player.serverLevel().m_46467_();
	}

	private static void enforceTeleportLock(ServerPlayer player) {
		if (!isTeleportLocked(player)) {
			// The keys are removed on each unlocked tick, so expired lock data does not stay in
			// the player's persistent data.
			clearTeleportLock(player);
			return;
		}

		double x = player.getPersistentData().m_128459_(TELEPORT_LOCK_X_KEY);
		double y = player.getPersistentData().m_128459_(TELEPORT_LOCK_Y_KEY);
		double z = player.getPersistentData().m_128459_(TELEPORT_LOCK_Z_KEY);

		// On each locked tick the player is sent back to the stored coordinates and stopped.
		// Resetting fallDistance keeps this repeated pinning from building up fall damage.
		player.m_6021_(x, y, z);
		player.setDeltaMovement(0.0D, 0.0D, 0.0D);
		player.setJumping(false);
		player.fallDistance = 0.0F;
	}

	private static void clearTeleportLock(ServerPlayer player) {
		player.getPersistentData().m_128473_(TELEPORT_LOCK_UNTIL_KEY);
		player.getPersistentData().m_128473_(TELEPORT_LOCK_X_KEY);
		player.getPersistentData().m_128473_(TELEPORT_LOCK_Y_KEY);
		player.getPersistentData().m_128473_(TELEPORT_LOCK_Z_KEY);
	}

	/**
	 * Both the target-change and tick handlers use this to drop the direct target and four brain
	 * memories.
	 */
	private static void clearStartledAggro(Mob mob) {
		mob.setTarget(null);
		Brain<?> brain = mob.getBrain();
		brain.eraseMemory(MemoryModuleType.f_26372_);
		brain.eraseMemory(MemoryModuleType.f_26334_);
		brain.eraseMemory(MemoryModuleType.f_148206_);
		brain.eraseMemory(MemoryModuleType.f_148194_);
	}

	private static Entity findNearestThreat(Mob mob) {
		AABB box = mob.getBoundingBox().m_82377_(STARTLED_AVOID_RANGE, 6.0D, STARTLED_AVOID_RANGE);
		Entity nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		// Players are scanned before decoys, and a decoy replaces the current pick only when
		// strictly closer, so a player wins a tie. Distances are compared by the m_20280_ result,
		// and null is returned when nothing is found.
		for (Player player : mob.level().m_6443_(Player.class, box, LivingEntity::m_6084_)) {
			double distance = mob.m_20280_(player);
			if (distance < nearestDistance) {
				nearest = player;
				nearestDistance = distance;
			}
		}
		for (DecoyEntity decoy : mob.level().m_6443_(DecoyEntity.class, box, LivingEntity::m_6084_)) {
			double distance = mob.m_20280_(decoy);
			if (distance < nearestDistance) {
				nearest = decoy;
				nearestDistance = distance;
			}
		}
		return nearest;
	}
}
