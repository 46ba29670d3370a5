/*
 * Defines the mud sigil block, whose state carries a horizontal facing and which creates a
 * MudSigilBlockEntity at its position. On the server it gives that block entity a ticker that
 * calls serverTick every tick.
 */
package com.obranor.phantasmstick.content;

import com.obranor.phantasmstick.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The sigil faces the player who placed it. Its block entity runs the whole lifecycle, ticked on
 * the server only.
 */
public class MudSigilBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	public MudSigilBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Without adding FACING here, no state of this block could hold a facing value.
		builder.add(FACING);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new MudSigilBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Returning null means no ticker, so client copies and block entities of any other type
		// are never ticked.
		if (level.f_46443_ || type != ModBlockEntities.MUD_SIGIL.get()) {
			return null;
		}
		// The type check above makes this cast hold: only MUD_SIGIL block entities reach it.
		return (tickLevel, pos, tickState, blockEntity) -> ((MudSigilBlockEntity) blockEntity).serverTick();
	}
}
