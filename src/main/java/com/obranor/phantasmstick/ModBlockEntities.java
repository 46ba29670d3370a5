/*
 * Registers the mud sigil's block entity type, built from MudSigilBlockEntity's constructor and
 * tied to the MUD_SIGIL block. The block is looked up inside the supplier, so it must be
 * registered before this register fires; build(null) gives no data-fixer type.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.MudSigilBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTER =
		DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, PhantasmStick.MODID);

	public static final RegistryObject<BlockEntityType<MudSigilBlockEntity>> MUD_SIGIL = REGISTER.register("mud_sigil",
		() -> BlockEntityType.Builder.of(MudSigilBlockEntity::new, ModBlocks.MUD_SIGIL.get()).build(null));

	private ModBlockEntities() {
	}
}
