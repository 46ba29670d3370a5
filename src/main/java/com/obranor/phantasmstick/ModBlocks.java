/*
 * Holds the phantasm set's block register with one entry, the mud sigil, a MudSigilBlock built
 * with m_284310_() properties plus m_60955_(); the sigil's item and block entity type both look
 * this entry up.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.MudSigilBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
	public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, PhantasmStick.MODID);

	public static final RegistryObject<Block> MUD_SIGIL = REGISTER.register("mud_sigil",
		() -> new MudSigilBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));

	private ModBlocks() {
	}
}
