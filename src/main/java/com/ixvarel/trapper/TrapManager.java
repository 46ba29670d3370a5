/*
 * Runs the server side of trap sacks: a placement is queued in PLACING and committed forty ticks
 * later in playerTick if the player still stands on the same block, and trigger swaps an open trap
 * for the closed block, locks the caught entity and damages it. Locks live in each entity's
 * persistent data under LOCK and are reapplied at the end of each server level tick by
 * enforceLock, which pins the entity to its saved coordinates until the stored game time passes or
 * it leaves the recorded dimension. SENT_LOCK keeps the last lock state sent to each player so
 * that syncLock transmits only changes. MINING tracks mining reports from clients and deals damage
 * at intervals. The static maps are trimmed on logout, death and respawn, and cleared when the
 * server stops.
 */
package com.ixvarel.trapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixvarel")
public final class TrapManager {
	/**
	 * Key of the persistent-data compound that holds Until, Dimension, the X/Y/Z anchor, the saved
	 * NoGravity flag and Trapped.
	 */
	private static final String LOCK = "ixvarel_trap_lock";
	/**
	 * Key of the compound kept for caught non-living entities: the glow flag to restore (Previous)
	 * and the game time at which to restore it (Until).
	 */
	private static final String GLOW = "ixvarel_trap_glow";
	/**
	 * A pending placement: the dimension and block recorded at start, and the game time at which
	 * playerTick may commit it.
	 */
	private record Placement(ResourceKey<Level> dimension, BlockPos pos, long finishAt) {}
	/**
	 * Pending placements keyed by player UUID; while an entry exists, startPlacement refuses that
	 * player.
	 */
	private static final Map<UUID, Placement> PLACING = new HashMap<>();
	private static final Map<UUID, Mining> MINING = new HashMap<>();
	/**
	 * Last lock state sent to each player; a missing entry forces the next syncLock to send.
	 */
	private static final Map<UUID, Boolean> SENT_LOCK = new HashMap<>();
	/**
	 * One player's ongoing mining of a trap block; lastSeen is refreshed by each intent, and the
	 * entry is dropped after a gap of more than two ticks.
	 */
	private static final class Mining {
		final BlockPos pos;
		final ResourceKey<Level> dimension;
		long lastSeen;
		long nextDamage;
		Mining(ServerPlayer player, BlockPos pos, long now) {
			this.pos = pos.m_7949_();
			this.dimension = player.m_9236_().m_46472_();
			this.lastSeen = now;
			// The first hit lands nine ticks after mining starts and later hits every ten ticks,
			// e.g. a start at 100 gives hits at 109, 119 and 129.
			this.nextDamage = now + 9L;
		}
	}

	/**
	 * Queues a placement at the player's current block and locks the player, untrapped, for the
	 * forty placing ticks. It returns false without queuing if the state checks fail, a placement
	 * is already pending, the player is locked, the owner is at LIMIT, or the spot is invalid. No
	 * block is placed here; playerTick commits the placement when finishAt is reached.
	 */
	public static boolean startPlacement(ServerPlayer player) {
		if(!player.m_6084_() || player.m_5833_() || player.m_20159_() || !player.m_20096_() || PLACING.containsKey(player.m_20148_())
				|| isLocked(player)) return false;
		ServerLevel level = player.m_284548_();
		// With LIMIT 8, a player who already owns eight traps gets the full message and nothing is
		// queued.
		if(TrapData.get(level).count(player.m_20148_()) >= TrapSack.LIMIT) {
			player.m_5661_(Component.m_237115_("message.ixvarel.trap_sack.full"), true);
			return false;
		}
		BlockPos pos = player.m_20183_();
		if(!validSpot(player, pos)) return false;
		// finishAt matches the forty-tick lock, so the player stays pinned for the whole time the
		// placement is pending.
		PLACING.put(player.m_20148_(), new Placement(level.m_46472_(), pos.m_7949_(), level.m_46467_() + 40L));
		lock(player, 40, false);
		syncLock(player);
		return true;
	}

	/**
	 * Checked at start and again at commit time. Because the checks short-circuit, the spacing
	 * check runs last, and it is the only one that messages the player, so that message appears
	 * only when every other check passes.
	 */
	private static boolean validSpot(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.m_284548_();
		return !level.m_151570_(pos)
				&& level.m_6857_().m_61937_(pos)
				&& level.m_7966_(player, pos)
				&& player.m_36326_()
				&& level.m_8055_(pos).m_247087_()
				&& level.m_6425_(pos).m_76178_()
				&& TrapSack.OPEN.get().m_49966_().m_60710_(level, pos)
				&& hasPlacementSpacing(player, pos);
	}

	/**
	 * Rejects a spot that TrapData reports as within MIN_SPACING (5) of an existing trap, and
	 * tells the player the spacing.
	 */
	private static boolean hasPlacementSpacing(ServerPlayer player, BlockPos pos) {
		if(!TrapData.get(player.m_284548_()).hasTrapWithin(pos, TrapSack.MIN_SPACING)) return true;
		player.m_5661_(Component.m_237110_("message.ixvarel.trap_sack.too_close",
				TrapSack.MIN_SPACING), true);
		return false;
	}

	/**
	 * Clears the player's traps in every level, but only when the player already owns LIMIT traps,
	 * passes the state checks, and aims at empty space within reach. After the clear, every
	 * inventory slot and the carried stack are passed to TrapSackItem.sync, so the sync sees the
	 * emptied trap data.
	 */
	public static boolean recall(ServerPlayer player) {
		if(!player.m_6084_() || player.m_5833_() || !player.m_6144_()
				|| TrapData.get(player.m_284548_()).count(player.m_20148_()) < TrapSack.LIMIT) return false;
		// Reach gets half a block more when m_7500_ is true; canMine uses the same formula, so
		// both agree on range.
		double reach = player.m_21133_(ForgeMod.BLOCK_REACH.get()) + (player.m_7500_() ? 0.5D : 0D);
		// Recall only works when the player is looking at nothing (no block, no entity) within reach
		if(player.m_19907_(reach, 1F, false).m_6662_() != HitResult.Type.MISS) return false;
		// The block raycast above cannot see entities, so the look ray is also swept for any
		// entity that passes the filter within reach squared; any hit cancels the recall.
		Vec3 eye = player.m_146892_();
		Vec3 ray = player.m_20252_(1F).m_82490_(reach);
		if(ProjectileUtil.m_37287_(player, eye, eye.m_82549_(ray), player.m_20191_()
				.m_82369_(ray).m_82400_(1D), entity -> !entity.m_5833_() && entity.m_6087_(), reach * reach)
				!= null) return false;
		clearOwnedTraps(player);
		for(int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
			TrapSackItem.sync(player.m_150109_().m_8020_(slot), player);
		TrapSackItem.sync(player.f_36096_.m_142621_(), player);
		player.f_36096_.m_38946_();
		return true;
	}

	/**
	 * Springs an open trap. It needs the open block at pos, a TrapData entry whose armedAt has
	 * passed, and a successful swap to the closed block. Only then does it lock the entity as
	 * trapped for 200 ticks, apply the effect or the glow, play a sound to the owner if online,
	 * and deal 10 damage.
	 */
	public static void trigger(ServerLevel level, BlockPos pos, Entity entity) {
		if(!entity.m_6084_() || entity.m_5833_() || !level.m_8055_(pos).m_60713_(TrapSack.OPEN.get())) return;
		TrapData.Entry trap = TrapData.get(level).at(pos);
		// playerTick sets armedAt forty ticks after the commit, so an entity standing on a freshly
		// placed trap is not caught.
		if(trap == null || level.m_46467_() < trap.armedAt()) return;
		// If the swap fails, nothing else happens and the open trap stays ready.
		if(!level.m_7731_(pos, TrapSack.CLOSED.get().m_49966_(), 3)) return;
		lock(entity, 200, true);
		if(entity instanceof LivingEntity living)
			living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
		else {
			// Non-living entities get a timed glow tag that is restored to its previous value later
			CompoundTag glow = new CompoundTag();
			// If a glow is already pending, its Previous is kept, so a second catch inside the
			// window still restores the original flag rather than the forced true.
			glow.m_128379_("Previous", entity.getPersistentData().m_128441_(GLOW)
					? entity.getPersistentData().m_128469_(GLOW).m_128471_("Previous") : entity.m_142038_());
			glow.m_128356_("Until", level.m_46467_() + 60L);
			entity.getPersistentData().m_128365_(GLOW, glow);
			entity.m_146915_(true);
		}
		ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(trap.owner());
		if(owner != null) owner.m_6330_(SoundEvents.f_11668_, SoundSource.BLOCKS, 1F, 1F);
		if(entity instanceof ServerPlayer player) syncLock(player);
		entity.f_19802_ = 0;
		entity.m_6469_(level.m_269111_().m_269264_(), 10F);
	}

	/**
	 * A lock holds only while Until is later than the current game time and the entity is in the
	 * dimension recorded at lock time. A missing tag gives Until 0, which fails the first check.
	 */
	public static boolean isLocked(Entity entity) {
		CompoundTag tag = entity.getPersistentData().m_128469_(LOCK);
		return tag.m_128454_("Until") > entity.m_9236_().m_46467_()
				&& tag.m_128461_("Dimension").equals(entity.m_9236_().m_46472_().m_135782_().toString());
	}

	/**
	 * If the entity is already locked, the lock only moves Until to the later of the two times and
	 * can upgrade to trapped, keeping the first anchor and saved gravity flag. Otherwise it
	 * records a fresh anchor and the NoGravity flag so the unlock can restore them, then enforces
	 * at once. Example: a lock until 500, trapped at time 450 for 200 ticks, becomes a lock until
	 * 650.
	 */
	private static void lock(Entity entity, int ticks, boolean trapped) {
		long until = entity.m_9236_().m_46467_() + ticks;
		if(isLocked(entity)) {
			CompoundTag tag = entity.getPersistentData().m_128469_(LOCK);
			tag.m_128356_("Until", Math.max(until, tag.m_128454_("Until")));
			if(trapped) tag.m_128379_("Trapped", true);
			return;
		}

		entity.m_8127_();
		CompoundTag tag = new CompoundTag();
		tag.m_128356_("Until", until);
		tag.m_128359_("Dimension", entity.m_9236_().m_46472_().m_135782_().toString());
		tag.m_128347_("X", entity.m_20185_());
		tag.m_128347_("Y", entity.m_20186_());
		tag.m_128347_("Z", entity.m_20189_());
		tag.m_128379_("NoGravity", entity.m_20068_());
		tag.m_128379_("Trapped", trapped);
		entity.getPersistentData().m_128365_(LOCK, tag);
		enforceLock(entity);
	}

	/**
	 * Lowest priority runs after other handlers, so the 1.5x boost applies to the final amount.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void attacked(LivingHurtEvent event) {
		event.setAmount(releaseOnAttack(event.getEntity(), event.getSource(), event.getAmount()));
	}

	/**
	 * Breaks a trapped lock when hurt on the server by a source whose two entity getters are not
	 * both null. It restores the saved gravity flag and returns 1.5 times the damage, e.g. 4
	 * becomes 6. Untrapped locks, zero damage and sources with no entity pass through unchanged.
	 */
	public static float releaseOnAttack(Entity entity, DamageSource source, float amount) {
		if(entity.m_9236_().f_46443_ || amount <= 0F || !isLocked(entity)
				|| !entity.getPersistentData().m_128469_(LOCK).m_128471_("Trapped")
				|| source.m_7639_() == null && source.m_7640_() == null) return amount;
		CompoundTag tag = entity.getPersistentData().m_128469_(LOCK);
		entity.m_20242_(tag.m_128471_("NoGravity"));
		entity.getPersistentData().m_128473_(LOCK);
		if(entity instanceof ServerPlayer player) {
			// Removing the tag also ended any placement lock, so a player still placing is
			// relocked, untrapped, for the remaining ticks at the current position; e.g. finishAt
			// 140 at time 120 gives 20 ticks.
			Placement placement = PLACING.get(player.m_20148_());
			if(placement != null && placement.dimension().equals(player.m_9236_().m_46472_())
					&& placement.finishAt() > player.m_9236_().m_46467_())
				lock(player, (int)(placement.finishAt() - player.m_9236_().m_46467_()), false);
			syncLock(player);
		}
		return amount * 1.5F;
	}

	/**
	 * Called for every entity at each level tick end and once when a lock is created. It first
	 * ends an expired glow by restoring Previous. For a locked entity that passes m_6084_, it
	 * zeroes velocity, forces no gravity and snaps the entity back to the anchor. Players are
	 * moved only after drifting more than 0.001 blocks (squared 1e-6). Once the lock lapses by
	 * time or dimension, or the m_6084_ check fails, the saved gravity flag is restored and the
	 * tag removed.
	 */
	private static void enforceLock(Entity entity) {
		CompoundTag data = entity.getPersistentData();
		if(data.m_128441_(GLOW) && entity.m_9236_().m_46467_() >= data.m_128469_(GLOW).m_128454_("Until")) {
			entity.m_146915_(data.m_128469_(GLOW).m_128471_("Previous"));
			data.m_128473_(GLOW);
		}
		if(!data.m_128441_(LOCK)) return;
		CompoundTag tag = data.m_128469_(LOCK);
		if(isLocked(entity) && entity.m_6084_()) {
			// Hold the entity in place at the position it was locked at
			Vec3 anchor = new Vec3(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
			entity.m_8127_();
			entity.m_20242_(true);
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19789_ = 0F;
			entity.f_19864_ = true;
			if(entity instanceof Mob mob) mob.m_21573_().m_26573_();
			if(entity instanceof ServerPlayer player) {
				if(entity.m_20182_().m_82557_(anchor) > 0.000001D)
					player.f_8906_.m_9774_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_, player.m_146908_(), player.m_146909_());
			} else entity.m_146884_(anchor);
			return;
		}

		entity.m_20242_(tag.m_128471_("NoGravity"));
		data.m_128473_(LOCK);
	}

	/**
	 * Sends only on change: put returns the previous value, and null or a different value triggers
	 * a packet. For calls with true, true, false, the first and third send.
	 */
	private static void syncLock(ServerPlayer player) {
		boolean locked = isLocked(player);
		Boolean previous = SENT_LOCK.put(player.m_20148_(), locked);
		if(previous == null || previous != locked) TrapNetwork.sendLock(player, locked);
	}

	@SubscribeEvent
	public static void levelTick(TickEvent.LevelTickEvent event) {
		if(event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
		for(Entity entity : level.m_8583_()) enforceLock(entity);
	}

	@SubscribeEvent
	public static void playerTick(TickEvent.PlayerTickEvent event) {
		if(event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
		long now = player.m_9236_().m_46467_();
		Placement placement = PLACING.get(player.m_20148_());
		if(placement != null) {
			if(!player.m_6084_() || !placement.dimension().equals(player.m_9236_().m_46472_()))
				PLACING.remove(player.m_20148_());
			else if(now >= placement.finishAt()) {
				// Removed before the checks, so a failed commit is never retried and the player
				// must start again.
				PLACING.remove(player.m_20148_());
				if(player.m_20183_().equals(placement.pos()) && validSpot(player, placement.pos())
						&& TrapData.get(player.m_284548_()).count(player.m_20148_()) < TrapSack.LIMIT
						&& player.m_284548_().m_7731_(placement.pos(), TrapSack.OPEN.get()
								.m_49966_(), 3)) {
					// armedAt is set forty ticks ahead; trigger ignores the trap until then.
					TrapData.get(player.m_284548_()).add(placement.pos(), player.m_20148_(), now + 40L);
					player.m_6330_(SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 1F, 1F);
				}
			}
		}
		syncLock(player);
		TrapSackItem.sync(player.f_36096_.m_142621_(), player);
		Mining mining = MINING.get(player.m_20148_());
		if(mining != null) {
			// A gap of more than two ticks, a dimension change or a failed canMine ends mining, so
			// the client has to keep reporting.
			if(now - mining.lastSeen > 2L || !mining.dimension.equals(player.m_9236_().m_46472_())
					|| !canMine(player, mining.pos)) MINING.remove(player.m_20148_());
			else if(now >= mining.nextDamage) {
				// While mining continues, 2 damage every ten ticks.
				mining.nextDamage = now + 10L;
				player.f_19802_ = 0;
				player.m_6469_(player.m_269291_().m_269264_(), 2F);
			}
		}
	}

	/**
	 * Handles a client mining report. A null or unmineable position clears tracking. A different
	 * position or dimension, or a gap of more than two ticks, starts a new entry with a fresh
	 * nine-tick delay. Otherwise only lastSeen is refreshed.
	 */
	public static void miningIntent(ServerPlayer player, BlockPos pos) {
		if(pos == null || !canMine(player, pos)) {
			MINING.remove(player.m_20148_());
			return;
		}

		long now = player.m_9236_().m_46467_();
		Mining current = MINING.get(player.m_20148_());
		if(current == null || !current.pos.equals(pos) || !current.dimension.equals(player.m_9236_().m_46472_())
				|| now - current.lastSeen > 2L) {
			current = new Mining(player, pos, now);
			MINING.put(player.m_20148_(), current);
		}
		current.lastSeen = now;
	}

	/**
	 * Checks the client's claim on the server. The block centre must lie within reach plus one of
	 * the eye, compared squared (reach 4.5 allows 5.5, i.e. 30.25). The player's own block raycast
	 * must hit exactly pos, and the block there must be a TrapBlock.
	 */
	private static boolean canMine(ServerPlayer player, BlockPos pos) {
		if(!player.m_6084_() || player.m_5833_() || !player.m_284548_().m_46805_(pos)) return false;
		double reach = player.m_21133_(ForgeMod.BLOCK_REACH.get()) + (player.m_7500_() ? 0.5D : 0D);
		if(player.m_146892_().m_82557_(Vec3.m_82512_(pos)) > (reach + 1D) * (reach + 1D)) return false;
		HitResult hit = player.m_19907_(reach, 0F, false);
		return hit instanceof BlockHitResult block && hit.m_6662_() == HitResult.Type.BLOCK
				&& block.m_82425_().equals(pos)
				&& player.m_9236_().m_8055_(pos).m_60734_() instanceof TrapBlock;
	}

	/**
	 * A right-click on a trap block while m_6144_ is true is cancelled as SUCCESS for every
	 * player; only the trap's owner, on the server and not a spectator, removes the block.
	 */
	@SubscribeEvent
	public static void reclaim(PlayerInteractEvent.RightClickBlock event) {
		if(!event.getEntity().m_6144_()
				|| !(event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof TrapBlock)) return;
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		if(event.getEntity() instanceof ServerPlayer player && !player.m_5833_()) {
			TrapData.Entry trap = TrapData.get(player.m_284548_()).at(event.getPos());
			if(trap != null && trap.owner().equals(player.m_20148_()))
				player.m_284548_().m_7471_(event.getPos(), false);
		}
	}

	/**
	 * Left-clicks and breaks on trap blocks are cancelled, leaving removal to reclaim, recall,
	 * death and clearOwnedTraps.
	 */
	@SubscribeEvent
	public static void leftClick(PlayerInteractEvent.LeftClickBlock event) {
		if(event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof TrapBlock)
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void breakBlock(BlockEvent.BreakEvent event) {
		if(event.getState().m_60734_() instanceof TrapBlock) event.setCanceled(true);
	}

	/**
	 * A locked entity cannot teleport or change dimension, since leaving would end the lock
	 * through the dimension check in isLocked.
	 */
	@SubscribeEvent
	public static void teleport(EntityTeleportEvent event) {
		if(isLocked(event.getEntity())) event.setCanceled(true);
	}

	@SubscribeEvent
	public static void dimensionTravel(EntityTravelToDimensionEvent event) {
		if(isLocked(event.getEntity())) event.setCanceled(true);
	}

	/**
	 * When a player dies, the pending placement and mining state are dropped, and that player's
	 * owned traps are cleared in every level.
	 */
	@SubscribeEvent
	public static void death(LivingDeathEvent event) {
		if(!(event.getEntity() instanceof ServerPlayer player)) return;
		PLACING.remove(player.m_20148_());
		MINING.remove(player.m_20148_());
		clearOwnedTraps(player);
	}

	/**
	 * Removes a block only if it is still a TrapBlock, but drops the data entry either way, so
	 * stale records do not count toward LIMIT.
	 */
	private static void clearOwnedTraps(ServerPlayer player) {
		for(ServerLevel level : player.f_8924_.m_129785_()) {
			TrapData data = TrapData.get(level);
			for(BlockPos pos : data.owned(player.m_20148_())) {
				if(level.m_8055_(pos).m_60734_() instanceof TrapBlock)
					level.m_7471_(pos, false);
				data.remove(pos);
			}
		}
	}

	/**
	 * Removing SENT_LOCK on logout and respawn makes the next syncLock resend the state.
	 */
	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		PLACING.remove(event.getEntity().m_20148_());
		MINING.remove(event.getEntity().m_20148_());
		SENT_LOCK.remove(event.getEntity().m_20148_());
	}

	@SubscribeEvent
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		SENT_LOCK.remove(event.getEntity().m_20148_());
	}

	/**
	 * Static maps outlive a server stopped in the same process, so they are emptied here.
	 */
	@SubscribeEvent
	public static void stopped(ServerStoppedEvent event) {
		PLACING.clear();
		MINING.clear();
		SENT_LOCK.clear();
	}

	private TrapManager() {}
}
