/*
 * Thin floor trap that passes any entity touching it to the trap manager on the server. It has a
 * one-pixel-tall outline but no collision, needs a sturdy top face beneath it, and turns to air
 * when that support is lost. Open and closed variants share the class, and only the open one
 * triggers. Its saved record is dropped when it is replaced by anything other than another trap
 * variant.
 */
package com.ixvarel.trapper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class TrapBlock extends Block {
    /**
     * Full block width, one sixteenth of a block tall, lying on the block's floor.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 1, 16);
    private final boolean closed;

    public TrapBlock(boolean closed, BlockBehaviour.Properties properties) {
        super(properties);
        this.closed = closed;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        // Support is rechecked on every neighbour change; if the block below stops being sturdy on
        // top, the trap becomes air instead of floating.
        return state.m_60710_(level, pos) ? super.m_7417_(state, direction, neighbor, level, pos, neighborPos)
                : Blocks.f_50016_.m_49966_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only entities whose feet are within 0.125 of the block's base trigger: with the trap at
        // y 64, a bounding box bottom at 64.05 fires it while one at 64.2 does not.
        if (!closed && level instanceof ServerLevel server && entity.m_20191_().f_82289_ <= pos.m_123342_() + 0.125) {
            TrapManager.trigger(server, pos, entity);
        }
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Stepping on the trap also triggers it, with no height check.
        if (!closed && level instanceof ServerLevel server) {
            TrapManager.trigger(server, pos, entity);
        }
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        // Swapping between trap variants keeps the record, so only a real removal drops the
        // position from saved data.
        if (level instanceof ServerLevel server && !(replacement.m_60734_() instanceof TrapBlock)) {
            TrapData.get(server).remove(pos);
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }
}
