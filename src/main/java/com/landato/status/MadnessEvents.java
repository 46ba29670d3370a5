/*
 * Drives the madness effect from Forge game events, taking the tier from the effect's amplifier.
 * Tier 2 and up cancels a player's right-clicks on blocks and items. Tier 1 and up adds flat
 * damage to hurts, except for three excluded source kinds. Each living tick handles decay, the
 * coloured glow, and the tier-2 hurt animation and retargeting, using a shared concurrent map of
 * the last tier per UUID. init must run to register an instance on the Forge bus.
 */
package com.landato.status;

import com.landato.Registration;
import com.landato.util.HurtUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MadnessEvents {

    public static void init() {
        MinecraftForge.EVENT_BUS.register(new MadnessEvents());
    }

    /**
     * Last tier seen per entity UUID, so expiry can be detected on the next tick. The entry is
     * removed when the entity has no madness.
     */
    private static final Map<UUID, Integer> LAST_AMP = new ConcurrentHashMap<>();

    /**
     * Amplifier counts from 0, so tierInclusive 2 means the third level or higher; an entity
     * without the effect never has any tier.
     */
    private static boolean hasTier(LivingEntity e, int tierInclusive) {
        MobEffectInstance inst = e.m_21124_(Registration.MADNESS.get());
        return inst != null && inst.m_19564_() >= tierInclusive;
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock ev) {
        Player p = ev.getEntity();
        if (p == null) return;
        if (hasTier(p, 2)) ev.setCanceled(true);
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem ev) {
        Player p = ev.getEntity();
        if (p == null) return;
        if (hasTier(p, 2)) ev.setCanceled(true);
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent ev) {
        LivingEntity e = ev.getEntity();
        MobEffectInstance inst = e.m_21124_(Registration.MADNESS.get());
        Level level = e.m_9236_();

        if (!level.f_46443_) {
            int curAmp = (inst == null) ? -1 : inst.m_19564_();
            // put returns the previous value, so one call records this tick's tier and yields last
            // tick's; with no effect the entry is removed and its old value returned.
            Integer prevAmp = curAmp == -1 ? LAST_AMP.remove(e.m_20148_()) : LAST_AMP.put(e.m_20148_(), curAmp);
            // A higher tier that just expired decays into a short tier 0 effect
            if (prevAmp != null && prevAmp >= 1 && curAmp == -1) {
                // The decay effect has amplifier 0, so when it ends the previous tier is 0 and no
                // further decay follows: a tier 1 ending gives 200 ticks of tier 0, then nothing.
                e.m_7292_(new MobEffectInstance(
                        Registration.MADNESS.get(),
                        200, 0, false, true, true));
            }
        }

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            ServerScoreboard sb = serverLevel.m_6188_();
            // Players join teams by scoreboard name, other entities by their UUID string.
            String entry = (e instanceof Player)
                    ? e.m_6302_()
                    : e.m_20149_();

            // Per-entity team used to give the glow outline its colour
            String uuidHex = e.m_20149_().replace("-", "");
            // The name is capped at 16 characters: a 32-digit hex UUID gives 4+32=36, so the name
            // is csm_ plus the first 12 hex digits.
            String teamName = ("csm_" + uuidHex).substring(0, Math.min(16, 4 + uuidHex.length()));
            PlayerTeam team = sb.m_83489_(teamName);

            // With no madness, the entry leaves its csm_ team, which is dropped once it has no
            // members. Any other team is left alone.
            if (inst == null) {
                PlayerTeam current = sb.m_83500_(entry);
                if (current != null && current == team) {
                    sb.m_6519_(entry, current);
                    if (current.m_6809_().isEmpty()) {
                        sb.m_83475_(current);
                    }
                }

                // The lock tag is removed on both sides whenever the effect is absent.
                e.getPersistentData().m_128473_("carters_spark_lock");
                return;
            } else {
                if (team == null) {
                    team = sb.m_83492_(teamName);
                    team.m_83351_(ChatFormatting.AQUA);
                }

                PlayerTeam current = sb.m_83500_(entry);
                if (current != team) {
                    sb.m_6546_(entry, team);
                }

                // Reapplied each tick with a 12-tick duration and no particles or icon, so the
                // glow ends shortly after madness does.
                e.m_7292_(new MobEffectInstance(
                        MobEffects.f_19619_,
                        12, 0, true, false, false));
            }
        } else if (inst == null) {
            e.getPersistentData().m_128473_("carters_spark_lock");
            return;
        }

        // inst is non-null here, because every path with no effect has already returned.
        final int amp = inst.m_19564_();
        if (level.f_46443_ || amp < 2) return;

        // Every fifth game tick, timed by world time rather than by when the effect started.
        if (level.m_46467_() % 5L == 0L) {
            HurtUtil.sendHurtAnimation(e);
        }

        // Maddened mobs turn on the nearest non-player living entity
        if (e instanceof Mob mob && level.m_46467_() % 10L == 0L) {
            // The box is grown by 8 blocks on each side, and the closest candidate is picked by
            // squared distance.
            AABB box = e.m_20191_().m_82400_(8.0D);
            List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, box, le -> le != e && !(le instanceof Player));
            candidates.stream().min(Comparator.comparingDouble(le -> le.m_20280_(e)))
                    .ifPresent(mob::m_6710_);
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent ev) {
        LivingEntity e = ev.getEntity();
        MobEffectInstance inst = e.m_21124_(Registration.MADNESS.get());
        if (inst == null || inst.m_19564_() < 1) return;

        DamageSource src = ev.getSource();

        if (src.m_269533_(DamageTypeTags.f_268745_)) return;

        if (src.m_276093_(DamageTypes.f_268493_)) return;

        if (src.m_276093_(DamageTypes.f_268515_)) return;

        // A flat bonus after the exclusions above: a 5-point hit on a target at tier 1 or higher
        // becomes 7.
        ev.setAmount(ev.getAmount() + 2.0F);
    }
}
