/*
 * Client-side handlers that freeze the player while locked and report which trap block is being
 * mined. When setLocked turns the lock on, each movement input update clears all inputs and
 * velocity, and each client tick zeroes velocity again. At the end of each tick, if no screen is
 * open, f_92096_ is held and the crosshair rests on a TrapBlock, that position is sent through
 * TrapNetwork.sendMining. When that stops, null is sent once. Both flags reset when the player or
 * level is missing and on logout.
 */
package com.ixvarel.trapper.client;

import com.ixvarel.trapper.TrapBlock;
import com.ixvarel.trapper.TrapNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixvarel", value = Dist.CLIENT)
public final class TrapClient {
    /**
     * Changed only by setLocked and the resets below.
     */
    private static boolean locked;
    /**
     * Records that a mining position was sent, so exactly one null follows when mining stops.
     */
    private static boolean mining;

    public static void setLocked(boolean value) { locked = value; }

    @SubscribeEvent
    public static void input(MovementInputUpdateEvent event) {
        if (!locked) return;
        Input input = event.getInput();
        // Both float axes and all five boolean fields are cleared, so no movement input takes
        // effect this update.
        input.f_108567_ = 0f;
        input.f_108566_ = 0f;
        input.f_108572_ = false;
        input.f_108571_ = false;
        input.f_108570_ = false;
        input.f_108569_ = false;
        input.f_108568_ = false;
        // Also zeroes velocity here, so motion carried from before the lock stops at once.
        event.getEntity().m_6858_(false);
        event.getEntity().m_20256_(Vec3.f_82478_);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        var mc = Minecraft.m_91087_();
        // With no player or level both flags reset, so a stale lock or mining state is not carried
        // into a later session.
        if (mc.f_91074_ == null || mc.f_91073_ == null) { locked = false; mining = false; return; }
        if (locked) mc.f_91074_.m_20256_(Vec3.f_82478_);
        // All conditions must hold: no screen, key held, crosshair on a block, and that block a
        // TrapBlock; the position is sent again on every tick they hold.
        if (mc.f_91080_ == null && mc.f_91066_.f_92096_.m_90857_()
                && mc.f_91077_ instanceof BlockHitResult hit && mc.f_91073_.m_8055_(hit.m_82425_()).m_60734_() instanceof TrapBlock) {
            TrapNetwork.sendMining(hit.m_82425_());
            mining = true;
        } else if (mining) {
            TrapNetwork.sendMining(null);
            mining = false;
        }
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) { locked = false; mining = false; }

    private TrapClient() {}
}
