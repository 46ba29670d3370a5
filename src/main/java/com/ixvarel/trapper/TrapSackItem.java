/*
 * Single-stack item that places traps and recalls them, keeping the count of traps in use in the
 * stack's tag under USED. On each inventory tick the server copies that count from TrapData
 * through sync, so the client can read it through remaining() for the bar, the tooltip and its
 * early refusal. m_7203_ handles use: when m_6144_ is true and the server count reaches
 * TrapSack.LIMIT, it recalls. Otherwise it places through TrapManager.startPlacement, and using
 * the item on a block takes the same path.
 */
package com.ixvarel.trapper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class TrapSackItem extends Item {
    /**
     * Tag key holding the count of traps in use, written only by sync.
     */
    private static final String USED = "TrapSackUsed";

    public TrapSackItem() { super(new Properties().m_41487_(1)); }

    /**
     * Capacity is TrapSack.LIMIT throughout this class. With that many traps out and
     * player.m_6144_() true, the server tries a recall instead of placing.
     */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player.m_6144_()) {
            // The server count comes from TrapData, not the stack tag, so it is current even
            // before sync runs; a recall returns m_19090_ on success and m_19100_ on failure, and
            // never goes on to place.
            if (player instanceof ServerPlayer server && TrapData.get(server.m_284548_()).count(server.m_20148_()) >= TrapSack.LIMIT)
                return TrapManager.recall(server)
                        ? InteractionResultHolder.m_19090_(player.m_21120_(hand))
                        : InteractionResultHolder.m_19100_(player.m_21120_(hand));
            // Where f_46443_ is set the synced tag stands in for the server count: with none
            // remaining it returns m_19090_ without placing.
            if (level.f_46443_ && remaining(player.m_21120_(hand)) == 0)
                return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }
        return place(level, player, hand);
    }

    private InteractionResultHolder<ItemStack> place(Level level, Player player, InteractionHand hand) {
        // Only a ServerPlayer calls startPlacement; on the other side this check is skipped and
        // the last line is always reached.
        if (player instanceof ServerPlayer server && !TrapManager.startPlacement(server))
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        // m_19092_ receives f_46443_ as its second argument.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Without a player the use passes; otherwise use on a block gives the same result as use
        // in the air, converted with m_19089_.
        return player == null ? InteractionResult.PASS : m_7203_(context.m_43725_(), player, context.m_43724_()).m_19089_();
    }

    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs only for server players, keeping the tag in step while the stack sits in their
        // inventory.
        if (entity instanceof ServerPlayer player) sync(stack, player);
    }

    public static void sync(ItemStack stack, ServerPlayer player) {
        if (!(stack.m_41720_() instanceof TrapSackItem)) return;
        int used = TrapData.get(player.m_284548_()).count(player.m_20148_());
        // The tag is written only when absent or different, e.g. a stored 2 with 3 traps out
        // becomes 3; an equal value is left as it is.
        if (!stack.m_41782_() || stack.m_41783_().m_128451_(USED) != used) stack.m_41784_().m_128405_(USED, used);
    }

    private static int remaining(ItemStack stack) {
        // The stored count is clamped to 0..LIMIT before subtracting, so the result always stays
        // within 0..LIMIT; a stack with no tag counts as 0 used.
        return TrapSack.LIMIT - Mth.m_14045_(stack.m_41782_() ? stack.m_41783_().m_128451_(USED) : 0, 0, TrapSack.LIMIT);
    }

    @Override public boolean m_142522_(ItemStack stack) { return true; }
    /**
     * Scales remaining onto 0..13, e.g. 5 left of 8 gives round(8.125) = 8.
     */
    @Override public int m_142158_(ItemStack stack) { return Math.round(13f * remaining(stack) / TrapSack.LIMIT); }
    /**
     * The first argument runs from 1/3 when full down to 0 when empty. For example, 5 left gives 5
     * / 3 / 8 ≈ 0.208.
     */
    @Override public int m_142159_(ItemStack stack) { return Mth.m_14169_(remaining(stack) / 3f / TrapSack.LIMIT, 1f, 1f); }

    @Override public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The capacity line receives the remaining count and then LIMIT, e.g. 5 and 8.
        tooltip.add(Component.m_237110_("tooltip.ixvarel.trap_sack.capacity", remaining(stack), TrapSack.LIMIT)
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.trap_sack.place").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.trap_sack.attack").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.trap_sack.reclaim").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.trap_sack.recall").m_130940_(ChatFormatting.GRAY));
    }
}
