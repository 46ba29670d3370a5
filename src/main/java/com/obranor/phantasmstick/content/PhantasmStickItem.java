/*
 * A held item with two actions. Used on a block's top face, it places a mud sigil above that
 * block, refusing spots within 5 blocks of another sigil and capping each player's tracked sigils
 * at ten; it then slows the player and starts a cooldown. When the player's m_6144_ is true, using
 * it on a block or in the air teleports a server player to the nearest of their own decoys within
 * 48 blocks. After the teleport it clears slowness, records a short lock at the landing spot, and
 * removes that decoy and its sigil. Both paths keep the per-player list from SigilTracker in line
 * with the world.
 */
package com.obranor.phantasmstick.content;

import com.obranor.phantasmstick.ModBlocks;
import com.obranor.phantasmstick.util.SigilTracker;

import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class PhantasmStickItem extends Item {
    /**
     * Slowness runs 600 ticks (30 s) at amplifier 1, the teleport lock is 30 ticks, and placement
     * is refused when another sigil is within squared distance 25.
     */
    private static final int SIGIL_SLOWNESS_DURATION = 20 * 30;
    private static final int SIGIL_SLOWNESS_AMPLIFIER = 1;
    private static final int TELEPORT_LOCK_DURATION = 30;
    private static final int MIN_SIGIL_DISTANCE = 5;

    public PhantasmStickItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.ixvarel.phantasm_stick.ability.label").m_130940_(ChatFormatting.GOLD)
                .m_7220_(Component.m_237115_("tooltip.ixvarel.phantasm_stick.ability.text").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.phantasm_stick.detail.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.phantasm_stick.detail.2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.ixvarel.phantasm_stick.special.label").m_130940_(ChatFormatting.DARK_AQUA)
                .m_7220_(Component.m_237115_("tooltip.ixvarel.phantasm_stick.special.text").m_130940_(ChatFormatting.GRAY)));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }

        // The teleport is tried first. If no decoy qualifies, control falls through to placement,
        // so the same click can still place a sigil.
        if (player.m_6144_() && !level.f_46443_ && player instanceof ServerPlayer sp && level instanceof ServerLevel sl) {
            if (teleportToNearestDecoy(sl, sp)) {
                return InteractionResult.SUCCESS;
            }
        }

        if (context.m_43719_() != Direction.UP) {
            return InteractionResult.PASS;
        }

        BlockPos placePos = context.m_8083_().m_7494_();
        BlockState placeState = ModBlocks.MUD_SIGIL.get().m_49966_();
        // Orientation is best effort: if setting FACING throws, the default state is placed.
        try {
            placeState = placeState.m_61124_(MudSigilBlock.FACING, player.m_6350_());
        } catch (Exception ignored) { }

        if (!level.m_8055_(placePos).m_60795_()) {
            return InteractionResult.PASS;
        }
        if (!placeState.m_60710_(level, placePos)) {
            return InteractionResult.PASS;
        }

        // The spacing check runs on the server only, so the client carries on while the server
        // refuses with FAIL.
        if (!level.f_46443_ && hasNearbyMudSigil(level, placePos)) {
            player.m_5661_(Component.m_237113_("Mud sigils must be at least 5 blocks apart."), true);
            return InteractionResult.FAIL;
        }

        if (!level.f_46443_) {
            if (player instanceof ServerPlayer sp && level instanceof ServerLevel sl) {
                // Stale positions are dropped first so they don't count toward the cap. The list
                // is treated as oldest first: at ten or more, index 0 is removed and its block
                // cleared if it is still a sigil, and the new position is appended as the tenth.
                var sigils = SigilTracker.load(sp, sl);
                // remove invalid entries (non-sigil blocks)
                sigils.removeIf(p -> !sl.m_8055_(p).m_60713_(ModBlocks.MUD_SIGIL.get()));
                if (sigils.size() >= 10) {
                    BlockPos oldest = sigils.remove(0);
                    if (sl.m_8055_(oldest).m_60713_(ModBlocks.MUD_SIGIL.get())) {
                        sl.m_7731_(oldest, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                // The block has to exist before its block entity can be fetched and given an
                // owner.
                sl.m_7731_(placePos, placeState, 3);
                // set owner on block entity
                BlockEntity be = sl.m_7702_(placePos);
                if (be instanceof MudSigilBlockEntity m) m.setOwner(player);
                // append this
                sigils.add(placePos);
                SigilTracker.save(sp, sl, sigils);
            } else {
                // Without a server player and server level, the block is placed with no owner and
                // no tracker entry.
                level.m_7731_(placePos, placeState, 3);
            }
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_,
                    SIGIL_SLOWNESS_DURATION,
                    SIGIL_SLOWNESS_AMPLIFIER,
                    false,
                    true,
                    true
            ));

            SoundType sound = placeState.m_60827_();
            level.m_5594_(null, placePos, sound.m_56777_(), SoundSource.BLOCKS, 1f, 1f);

            // 60-tick (3 s) cooldown on this item.
            player.m_36335_().m_41524_(this, 20 * 3);
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player.m_6144_() && player instanceof ServerPlayer sp && level instanceof ServerLevel sl) {
            if (teleportToNearestDecoy(sl, sp)) {
                return InteractionResultHolder.m_19090_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Walks an 11x11x11 cube (1331 positions), skipping the centre and anything outside the
     * radius-5 sphere. A sigil at offset (3,4,0) scores 25 and blocks placement, while one at
     * (4,3,1) scores 26 and does not.
     */
    private static boolean hasNearbyMudSigil(Level level, BlockPos placePos) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int radius = MIN_SIGIL_DISTANCE;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    cursor.m_122178_(placePos.m_123341_() + x, placePos.m_123342_() + y, placePos.m_123343_() + z);
                    if (cursor.equals(placePos)) continue;
                    if (placePos.m_123331_(cursor) > radius * radius) continue;

                    if (level.m_8055_(cursor).m_60713_(ModBlocks.MUD_SIGIL.get())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The box is a point expanded by 48, so its corners reach beyond 48 blocks. The stream filter
     * then trims to the true sphere (squared 2304) and keeps the smallest squared distance. Only
     * decoys whose owner UUID equals this player's UUID are considered.
     */
    private boolean teleportToNearestDecoy(ServerLevel sl, ServerPlayer sp) {
        final double RANGE = 48.0; // blocks
        final double RANGE_SQR = RANGE * RANGE;
        List<DecoyEntity> decoys = sl.m_6443_(DecoyEntity.class,
                new AABB(sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_()).m_82400_(RANGE),
                d -> d.getOwnerUUID().map(id -> id.equals(sp.m_20148_())).orElse(false));
        if (decoys.isEmpty()) return false;
        DecoyEntity nearest = decoys.stream()
                .filter(d -> d.m_20280_(sp) <= RANGE_SQR)
                .min(Comparator.comparingDouble(d -> d.m_20280_(sp))).orElse(null);
        if (nearest == null) return false;
        sp.m_8999_(sl, nearest.m_20185_(), nearest.m_20186_(), nearest.m_20189_(), nearest.m_146908_(), nearest.m_146909_());
        // Clear slowness, then record a short movement lock at the landing spot
        sp.m_21195_(MobEffects.f_19597_);
        // Expiry is game time plus 30 ticks. The position is read after the teleport, so it
        // records the landing spot.
        long now = sl.m_46467_();
        sp.getPersistentData().m_128356_("phantasmstick_teleport_lock_until", now + TELEPORT_LOCK_DURATION);
        sp.getPersistentData().m_128347_("phantasmstick_teleport_lock_x", sp.m_20185_());
        sp.getPersistentData().m_128347_("phantasmstick_teleport_lock_y", sp.m_20186_());
        sp.getPersistentData().m_128347_("phantasmstick_teleport_lock_z", sp.m_20189_());
        // Falls back to the decoy's own block when no sigil position was saved. The block is only
        // cleared if it is still a sigil, but the tracker entry is removed either way.
        BlockPos sigilPos = nearest.getSigilPos() != null ? nearest.getSigilPos() : BlockPos.m_274446_(nearest.m_20182_());
        if (sl.m_8055_(sigilPos).m_60713_(ModBlocks.MUD_SIGIL.get())) {
            sl.m_46597_(sigilPos, Blocks.f_50016_.m_49966_());
        }
        // Update tracker
        var list = SigilTracker.load(sp, sl);
        list.remove(sigilPos);
        SigilTracker.save(sp, sl, list);
        // The decoy is discarded only after its position and facing have been used.
        nearest.m_146870_();
        sl.m_5594_(null, sp.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1f, 1f);
        return true;
    }
}
