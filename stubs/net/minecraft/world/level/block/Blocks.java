// Stand-in, not the host.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

/**
 * Only air is defined here, unlike the real class.
 */
public final class Blocks {
	public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().replaceable().air()) {
		@Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83040_(); }
	};

	private Blocks() {}
}
