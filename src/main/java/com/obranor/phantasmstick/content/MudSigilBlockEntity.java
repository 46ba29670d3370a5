/*
 * A trap block entity that waits through an arming delay, then fires when a living entity other
 * than its owner comes onto it, spawning a decoy of the owner. Each server tick handles exactly
 * one phase, in this order: count down arming; else count down the active window, keeping the
 * decoy facing the intruder; else scan for intruders. When the window ends it removes the decoy,
 * the block and the owner's tracker entry. A trigger reuses or creates the decoy, applies the
 * startled effect to nearby mobs and alerts the owner. Counters, owner, target id and decoy UUID
 * are saved so a reload resumes the same phase.
 */
package com.obranor.phantasmstick.content;

import com.obranor.phantasmstick.ModBlockEntities;
import com.obranor.phantasmstick.ModEntities;
import com.obranor.phantasmstick.PhantasmStick;
import com.obranor.phantasmstick.util.SigilTracker;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MudSigilBlockEntity extends BlockEntity {
    /**
     * At 20 ticks per second, arming takes 3 s and the active window 5 s, and startled lasts 5 s
     * within 12 blocks. TRIGGER_RADIUS sizes the search box, while the distance test below uses
     * 9.0, which is 3 squared.
     */
    private static final int ARMING_TICKS = 60;
    private static final int TRIGGER_RADIUS = 3;
    private static final int ACTIVE_TICKS = 100;
    private static final int STARTLED_DURATION_TICKS = 100;
    private static final int STARTLED_RADIUS = 12;

    private UUID owner;
    private String ownerName;
    private int armingTicks = ARMING_TICKS;
    private int activeTicks = 0;
    /**
     * -1 means no intruder has been recorded.
     */
    private int targetEntityId = -1;
    /**
     * Null until the first trigger; used to find the same decoy on later ticks.
     */
    private UUID decoyUuid;

    public MudSigilBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MUD_SIGIL.get(), pos, state);
    }

    /**
     * Every call restarts the full arming delay, so a freshly placed sigil cannot fire at once.
     */
    public void setOwner(Player player) {
        this.owner = player.m_20148_();
        this.ownerName = player.m_36316_().getName();
        this.armingTicks = ARMING_TICKS;
        this.m_6596_();
    }

    public void serverTick() {
        if (!(f_58857_ instanceof ServerLevel sl)) return;
        // The arming phase uses up the whole tick, so scanning starts on the tick after the
        // counter reaches zero.
        if (armingTicks > 0) {
            armingTicks--;
            this.m_6596_();
            return;
        }

        // Looked up fresh every tick because the decoy can be discarded elsewhere, for example by
        // the stick's teleport. Null means none was found near the block.
        DecoyEntity decoy = findDecoy(sl);

        if (activeTicks > 0) {
            activeTicks--;
            // The target is resolved by id each tick. If it is gone or not living, the decoy keeps
            // its last facing.
            LivingEntity target = targetEntityId >= 0 && sl.m_6815_(targetEntityId) instanceof LivingEntity le ? le : null;
            if (decoy != null && target != null && target.m_6084_()) {
                decoy.lookAtTarget(target.m_20182_());
            }
            // On the last active tick the decoy is discarded, the block is replaced and the
            // position is removed from the owner's list. The list is only updated when the owner
            // is online, so an offline owner keeps the stale entry until the stick prunes
            // non-sigil positions on its next placement.
            if (activeTicks <= 0) {
                if (decoy != null) decoy.m_146870_();
                // Remove sigil block
                sl.m_46597_(this.m_58899_(), Blocks.f_50016_.m_49966_());
                // Remove from owner's log
                if (owner != null) {
                    var sp = sl.m_7654_().m_6846_().m_11259_(owner);
                    if (sp != null) {
                        var list = SigilTracker.load(sp, sl);
                        list.remove(this.m_58899_());
                        SigilTracker.save(sp, sl, list);
                    }
                }
            }
            return;
        }

        // The box reaches 3.5 blocks past the block on each side, and the predicate narrows it to
        // real intruders.
        AABB box = new AABB(this.m_58899_()).m_82400_(TRIGGER_RADIUS + 0.5);
        double sigilY = this.m_58899_().m_123342_();
        Vec3 sigilCenter = Vec3.m_82512_(this.m_58899_());
        List<LivingEntity> candidates = sl.m_6443_(LivingEntity.class, box, e -> {
            if (!e.m_6084_()) return false;
            if (e instanceof DecoyEntity) return false;
            if (owner != null && e.m_20148_().equals(owner)) return false;
            // The entity's bounding-box bottom must be at or above the block's Y (within 0.001),
            // so entities below the sigil don't fire it.
            if (e.m_20191_().f_82289_ + 0.001 < sigilY) return false;
            // Squared distance from the block centre. An entity 2 blocks east and 2 south at
            // centre height scores 8 and passes; one 3 east and 1 south scores 10 and is rejected.
            if (e.m_20182_().m_82557_(sigilCenter) > 9.0) return false; // distance <= 3
            if (e instanceof Player pl && pl.m_6144_()) return false;
            return true;
        });
        if (candidates.isEmpty()) return;
        // The first candidate in the returned list is taken, with no nearest-first ordering.
        LivingEntity target = candidates.get(0);

        // A decoy is only spawned when none was found. If creation fails, nothing below runs, so
        // the trap stays idle and scans again next tick.
        if (decoy == null) {
            decoy = createDecoy(sl);
            if (decoy != null) {
                sl.m_7967_(decoy);
                decoyUuid = decoy.m_20148_();
            }
        }
        if (decoy != null) {
            decoy.lookAtTarget(target.m_20182_());
            targetEntityId = target.m_19879_();
            activeTicks = ACTIVE_TICKS;
            applyStartled(sl);
            this.m_6596_();
            notifyOwnerTriggered(sl, target, decoy);
        }
    }

    /**
     * The 12.5-block box is trimmed to a sphere by the 144 squared-distance test. Decoys, players
     * and both piglin types are skipped, and every other live entity inside gets the effect at
     * amplifier 0 for 100 ticks.
     */
    private void applyStartled(ServerLevel sl) {
        AABB startledBox = new AABB(this.m_58899_()).m_82400_(STARTLED_RADIUS + 0.5);
        Vec3 sigilCenter = Vec3.m_82512_(this.m_58899_());
        List<LivingEntity> startledTargets = sl.m_6443_(LivingEntity.class, startledBox, LivingEntity::m_6084_);
        for (LivingEntity e : startledTargets) {
            if (e instanceof DecoyEntity || e instanceof Player || e instanceof Piglin || e instanceof PiglinBrute) continue;

            if (e.m_20182_().m_82557_(sigilCenter) > STARTLED_RADIUS * STARTLED_RADIUS) continue;
            e.m_7292_(new MobEffectInstance(PhantasmStick.STARTLED.get(), STARTLED_DURATION_TICKS, 0, false, true, true));
        }
    }

    /**
     * Only an owner online on this server is alerted. The action-bar message gives the block
     * coordinates and the intruder's name, one sound plays at the owner at pitch 1.5, and another
     * plays at the decoy's block.
     */
    private void notifyOwnerTriggered(ServerLevel sl, LivingEntity intruder, DecoyEntity decoy) {
        if (owner == null) return;
        var sp = sl.m_7654_().m_6846_().m_11259_(owner);
        if (sp == null) return;
        BlockPos p = this.m_58899_();
        String who = intruder.m_7755_().getString();
        sp.m_5661_(Component.m_237113_("Mud Sigil triggered at " + p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_() + " by " + who), true);
        sl.m_5594_(null, sp.m_20183_(), SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 1f, 1.5f);
        if (decoy != null) {
            BlockPos dp = BlockPos.m_274446_(decoy.m_20182_());
            sl.m_5594_(null, dp, SoundEvents.f_11920_, SoundSource.HOSTILE, 1f, 1f);
        }
    }

    /**
     * The decoy is centred on the block in X and Z at the block's own Y, with yaw and pitch 0. An
     * online owner is mirrored with equipment; otherwise only the saved UUID and name are
     * recorded. With no owner the decoy has no owner UUID, so the stick's owner filter never
     * matches it.
     */
    private DecoyEntity createDecoy(ServerLevel sl) {
        DecoyEntity e = ModEntities.DECOY.get().m_20615_(sl);
        if (e == null) return null;
        e.m_7678_(this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_(), this.m_58899_().m_123343_() + 0.5, 0, 0);
        e.m_20225_(true);
        e.setSigilPos(this.m_58899_());
        if (owner != null) {
            var sp = sl.m_7654_().m_6846_().m_11259_(owner);
            if (sp != null) {
                e.mirrorFrom(sp);
            } else {
                e.setOwner(owner, ownerName);
            }
        }
        return e;
    }

    /**
     * The search only covers 4 blocks around the block, so a decoy outside that range counts as
     * missing.
     */
    private DecoyEntity findDecoy(ServerLevel sl) {
        if (decoyUuid == null) return null;
        return sl.m_6443_(DecoyEntity.class, new AABB(this.m_58899_()).m_82400_(4.0), d -> d.m_20148_().equals(decoyUuid)).stream().findFirst().orElse(null);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (owner != null) tag.m_128362_("owner", owner);
        if (ownerName != null) tag.m_128359_("ownerName", ownerName);
        tag.m_128405_("armingTicks", armingTicks);
        tag.m_128405_("active", activeTicks);
        tag.m_128405_("targetId", targetEntityId);
        if (decoyUuid != null) tag.m_128362_("decoy", decoyUuid);
    }

    /**
     * A tag without armingTicks loads as already armed (0). A missing owner leaves the field
     * unchanged, while a missing name or decoy entry clears those fields to null.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128403_("owner")) owner = tag.m_128342_("owner");
        ownerName = tag.m_128441_("ownerName") ? tag.m_128461_("ownerName") : null;
        armingTicks = tag.m_128441_("armingTicks") ? tag.m_128451_("armingTicks") : 0;
        activeTicks = tag.m_128451_("active");
        targetEntityId = tag.m_128451_("targetId");
        decoyUuid = tag.m_128403_("decoy") ? tag.m_128342_("decoy") : null;
    }
}
