/*
 * Runs the server-side rules of a dagger and its frenzy effect through Forge event handlers. While
 * a player has FERAL_FRENZY and holds the dagger, each melee hit on a living target applies BLEED.
 * The hit then either raises the frenzy level or, on an already-bleeding target or at level 3,
 * ends the frenzy. Ending the frenzy early, by a miss, or by its expiry applies FATIGUE, puts the
 * dagger on cooldown and clears outlines. Each server tick during frenzy marks nearby non-bleeding
 * living entities with m_146915_(true). It records their ids in SERVER_GLOW under the player's
 * UUID and sends the id set to that player whenever it changes.
 */
package com.example.derangeddagger.event;

import com.example.derangeddagger.ModItems;
import com.example.derangeddagger.effect.ModEffects;
import com.example.derangeddagger.item.DerangedDaggerItem;
import com.example.derangeddagger.network.FrenzyOutlineSyncS2C;
import com.example.derangeddagger.network.ModNetwork;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "ixvarel")
public class ModEvents {
    /**
     * All four values are tick counts; COOLDOWN goes to the item cooldown in startCooldown and
     * SLOW_DURATION to FATIGUE.
     */
    private static final int BLEED_DURATION = 200;  // 10 s
    private static final int FRENZY_DURATION = 200; // 10 s
    private static final int SLOW_DURATION = 100;   // 5 s
    private static final int COOLDOWN = 300;        // 15 s

    // Server-side tracking of outlined entities per player
    private static final Map<UUID, Set<Integer>> SERVER_GLOW = new HashMap<>();

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Non-living targets are ignored entirely, so the fatigue block below does not apply to
        // them.
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        Player player = event.getEntity();
        Level level = player.m_9236_();
        // Returns when f_46443_ is set, so effect changes are made only on the other side.
        if (level.f_46443_) return;

        // Fatigue: disable attack
        if (player.m_21023_(ModEffects.FATIGUE.get())) {
            // Cancelling stops the attack outright; this check comes before the dagger check, so
            // it blocks attacks with any held item.
            event.setCanceled(true);
            return;
        }

        if (!DerangedDaggerItem.isHoldingDagger(player)) return;

        MobEffectInstance frenzy = player.m_21124_(ModEffects.FERAL_FRENZY.get());
        // Without frenzy the dagger hits normally and applies no bleed.
        if (frenzy == null) return;

        // Read before BLEED is reapplied on the next line; otherwise every hit would count as a
        // hit on a bleeding target.
        boolean targetHadBleed = target.m_21023_(ModEffects.BLEED.get());
        // Bleed is applied at level 0 for BLEED_DURATION on every frenzied hit, restarting it on a
        // target that already bleeds.
        target.m_7292_(new MobEffectInstance(ModEffects.BLEED.get(), BLEED_DURATION, 0, false, true, true));

        // A hit on a target that was already bleeding ends the frenzy without raising its level.
        if (targetHadBleed) {
            endFrenzy(player);
            return;
        }

        int amp = frenzy.m_19564_();
        // Levels 0 to 2 step up by one and restart the timer, e.g. level 1 becomes level 2 for
        // another 200 ticks; at level 3 the next hit on a fresh target ends the frenzy instead.
        if (amp < 3) {
            player.m_7292_(new MobEffectInstance(ModEffects.FERAL_FRENZY.get(), FRENZY_DURATION, amp + 1, false, true, true));
        } else {
            // The execute check runs before endFrenzy, so a target at 20 or less is killed and the
            // frenzy then ends either way.
            if (target.m_21223_() <= 20.0F) {
                executeTarget(player, target);
            }
            endFrenzy(player);
        }
    }

    private static void executeTarget(Player player, LivingEntity target) {
        // Sets the value to zero, then calls m_6667_ with a damage source built from the attacking
        // player.
        target.m_21153_(0.0F);
        target.m_6667_(target.m_269291_().m_269075_(player));
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // A frenzied player is shielded from attacks whose m_7639_ entity is living or whose
        // m_7640_ entity is a Projectile; sources matching neither check still go through.
        if (event.getEntity() instanceof Player player) {
            if (!player.m_21023_(ModEffects.FERAL_FRENZY.get())) return;
            DamageSource source = event.getSource();
            boolean isCombat = source.m_7639_() instanceof LivingEntity || source.m_7640_() instanceof Projectile;
            if (isCombat) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Expiry runs the same penalty, cooldown and outline clearing as endFrenzy, but does not
        // remove the effect because it has already run out.
        if (event.getEffectInstance() != null && event.getEffectInstance().m_19544_() == ModEffects.FERAL_FRENZY.get()) {
            applyPostFrenzyPenalty(player);
            startCooldown(player);
            clearServerGlowFor(player);
        }
    }

    /**
     * Public entry point for a swing that hits nothing; it acts only on a ServerLevel, with the
     * dagger held and frenzy active.
     */
    public static void onPlayerMissedAttack(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        if (!DerangedDaggerItem.isHoldingDagger(player)) return;
        if (player.m_21023_(ModEffects.FERAL_FRENZY.get())) {
            endFrenzy(player);
        }
    }

    /**
     * The presence check keeps the penalty and cooldown from applying again when frenzy is already
     * gone.
     */
    private static void endFrenzy(Player player) {
        if (player.m_21023_(ModEffects.FERAL_FRENZY.get())) {
            player.m_21195_(ModEffects.FERAL_FRENZY.get());
            applyPostFrenzyPenalty(player);
            startCooldown(player);
            clearServerGlowFor(player);
        }
    }

    private static void applyPostFrenzyPenalty(Player player) {
        player.m_7292_(new MobEffectInstance(ModEffects.FATIGUE.get(), SLOW_DURATION, 0, false, true, true));
    }

    private static void startCooldown(Player player) {
        player.m_36335_().m_41524_(ModItems.DERANGED_DAGGER.get(), COOLDOWN);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work is done once per tick, in the END phase, and only on a ServerLevel.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (!(player.m_9236_() instanceof ServerLevel server)) return;

        if (player.m_21023_(ModEffects.FERAL_FRENZY.get())) {
            // Box inflated by 32 blocks, excluding the player itself
            List<Entity> nearby = server.m_6249_(player, player.m_20191_().m_82400_(32.0), e -> e instanceof LivingEntity && e != player);
            // Holds ids of living entities in range that are not bleeding; bleeding ones are
            // skipped and so lose their outline in the loop below.
            Set<Integer> current = new HashSet<>();
            for (Entity e : nearby) {
                LivingEntity le = (LivingEntity) e;
                if (le.m_21023_(ModEffects.BLEED.get())) {
                    continue;
                }
                le.m_146915_(true);
                current.add(e.m_19879_());
            }

            // prev is the live map entry; the snapshot is taken before prev is edited, so the
            // change check compares against last tick's set.
            Set<Integer> prev = SERVER_GLOW.computeIfAbsent(player.m_20148_(), k -> new HashSet<>());
            Set<Integer> prevSnapshot = new HashSet<>(prev);

            // Iterates over a copy because ids are removed from prev inside the loop; entities
            // that left range or started bleeding get m_146915_(false) if the server still finds
            // them.
            for (Integer id : new HashSet<>(prev)) {
                if (!current.contains(id)) {
                    Entity e = server.m_6815_(id);
                    if (e instanceof LivingEntity le) {
                        le.m_146915_(false);
                    }
                    prev.remove(id);
                }
            }
            // After this, prev holds exactly the ids in current.
            prev.addAll(current);

            // A packet goes out only when the set changed, e.g. {5,7} last tick and {5} now sends
            // {5}; an unchanged set sends nothing.
            if (!prevSnapshot.equals(current) && player instanceof ServerPlayer sp) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new FrenzyOutlineSyncS2C(current));
            }
        } else {
            // Outside frenzy any leftover entry is cleared each tick; with no entry,
            // clearServerGlowFor returns without sending anything.
            clearServerGlowFor(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        clearServerGlowFor(event.getEntity());
    }

    private static void clearServerGlowFor(Player player) {
        Level level = player.m_9236_();
        // Off a ServerLevel the entry is dropped without touching entities or sending a packet.
        if (!(level instanceof ServerLevel server)) {
            SERVER_GLOW.remove(player.m_20148_());
            return;
        }
        Set<Integer> set = SERVER_GLOW.remove(player.m_20148_());
        // No entry means nothing was outlined, so no empty packet is sent.
        if (set == null) return;
        for (Integer id : set) {
            Entity e = server.m_6815_(id);
            if (e instanceof LivingEntity le) {
                le.m_146915_(false);
            }
        }
        if (player instanceof ServerPlayer sp) {
            // The empty set tells the client to drop all outlines for this player.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new FrenzyOutlineSyncS2C(Collections.emptySet()));
        }
    }
}
