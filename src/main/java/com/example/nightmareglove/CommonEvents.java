/*
 * Forge game-event handlers built around holding a nightmare glove, plus hooks for several
 * server-side managers. When a mob picks a new target, two checks run in order. A hindered mob may
 * not target anything beyond half its follow range. A mob may not target a glove holder who is
 * over 12 blocks away, unless the mob has the asleep effect. Nightmare plates can only be broken
 * by a player holding a glove. Each server tick ends by driving InvulnerabilityManager and, for
 * every level, WaveManager and DreamRiftManager. While InvulnerabilityManager reports a player
 * active, attack, hurt and knockback events on that player are cancelled.
 */
package com.example.nightmareglove;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "ixvarel")
public class CommonEvents {
    /**
     * True if either hand holds either glove type; any one of the four matches is enough.
     */
    private static boolean isHoldingGlove(Player player) {
        ItemStack main = player.getMainHandItem();
        ItemStack off = player.getOffhandItem();
        return main.is(ModItems.NIGHTMARE_GLOVE.get()) || off.is(ModItems.NIGHTMARE_GLOVE.get())
                || main.is(ModItems.NETHERITEMARE_GLOVE.get()) || off.is(ModItems.NETHERITEMARE_GLOVE.get());
    }

    /**
     * An observer with the asleep effect always sees the holder. Otherwise the holder is hidden
     * only beyond 12 blocks, and at exactly 12 (144) the holder stays visible because the test is
     * strictly greater.
     */
    private static boolean shouldConcealFrom(LivingEntity observer, Player holder) {
        if (observer.hasEffect(ModEffects.ASLEEP.get())) return false;
        // Conceal if observer is more than 12 blocks away (squared distance = 144)
        double distSq = observer.distanceToSqr(holder);
        return distSq > 144.0;
    }

    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // Prevent mobs from targeting a player who holds a Nightmare Glove if observer not asleep and distance > 12
        LivingEntity attacker = event.getEntity();
        LivingEntity newTarget = event.getNewTarget();
        // A null new target means the mob is dropping its target, so there is nothing to restrict.
        if (newTarget == null) return;

        // If attacker is hindered, prevent targeting beyond half of its follow range
        if (attacker.hasEffect(ModEffects.HINDERED.get())) {
            // This fallback is used for non-Mob entities or when the attribute is absent.
            double baseRange = 16.0;
            if (attacker instanceof Mob m) {
                AttributeInstance inst = m.getAttribute(Attributes.FOLLOW_RANGE);
                if (inst != null) baseRange = inst.getValue();
            }
            // For example, a follow range of 32 gives max 16, so a target is refused once its
            // squared distance exceeds 256. With the 16.0 fallback, max is 8 and the limit is 64.
            double max = baseRange * 0.5;
            double distSq = attacker.distanceToSqr(newTarget);
            if (distSq > (max * max)) {
                // Cancelling only rejects this change. The mob's current target and the brain
                // memories holding attack and nearby-entity candidates are cleared too, so it
                // keeps no earlier target either.
                event.setCanceled(true);
                if (attacker instanceof Mob mob) {
                    mob.setTarget(null);
                    Brain<?> brain = mob.getBrain();
                    brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
                    brain.eraseMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES);
                    brain.eraseMemory(MemoryModuleType.NEAREST_ATTACKABLE);
                    brain.eraseMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER);
                }
                // A refused hindered mob stops here. A hindered mob within range falls through to
                // the glove checks like any other.
                return;
            }
        }
        // Glove concealment applies only to players, so a mob targeting another mob is never
        // affected below.
        if (!(newTarget instanceof Player player)) return;
        if (!isHoldingGlove(player)) return; // only applies when player holds glove

        // This branch clears the target the same way as the hindered branch.
        if (shouldConcealFrom(attacker, player)) {
            event.setCanceled(true);
            if (attacker instanceof Mob mob) {
                mob.setTarget(null);
                Brain<?> brain = mob.getBrain();
                brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
                brain.eraseMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES);
                brain.eraseMemory(MemoryModuleType.NEAREST_ATTACKABLE);
                brain.eraseMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // If breaking Nightmare Plate without glove in hand, cancel
        if (event.getState().getBlock() == ModBlocks.NIGHTMARE_PLATE.get()) {
            // Player may be null, handle accordingly
            Player player = event.getPlayer();
            // A break with no player is cancelled as well, so only a player holding a glove can
            // break a plate.
            if (player == null || !isHoldingGlove(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in both the START and END phases; acting only on END runs the
        // managers once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        // Invulnerability state is updated before waves and rifts in each tick.
        InvulnerabilityManager.serverTick(server);

        // Tick waves and dream rifts in all server levels
        for (ServerLevel level : server.getAllLevels()) {
            WaveManager.tick(level);
            DreamRiftManager.tick(level);
        }
    }

    /**
     * HIGHEST priority lets the cancellation happen before normal-priority listeners handle the
     * event. Together the three handlers cover the attack, the damage and the knockback, so an
     * active player takes none of them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player p) {
            if (InvulnerabilityManager.isActive(p)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player p) {
            if (InvulnerabilityManager.isActive(p)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player p) {
            if (InvulnerabilityManager.isActive(p)) {
                event.setCanceled(true);
            }
        }
    }
}
