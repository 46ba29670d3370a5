/*
 * Holds the glove set's block register in the "ixvarel" namespace with one entry, the nightmare
 * plate, a plain Block built with m_284310_() properties when registration fires.
 */
package com.example.nightmareglove;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ixvarel");

	public static final RegistryObject<Block> NIGHTMARE_PLATE = BLOCKS.register("nightmare_plate",
			() -> new Block(BlockBehaviour.Properties.m_284310_()));

	private ModBlocks() {}
}
