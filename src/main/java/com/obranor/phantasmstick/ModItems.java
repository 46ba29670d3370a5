/*
 * Holds the phantasm set's item register: the phantasm stick, built with m_41487_(1), and a
 * BlockItem that places the mud sigil.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.PhantasmStickItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
	public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, PhantasmStick.MODID);

	public static final RegistryObject<Item> PHANTASM_STICK = REGISTER.register("phantasm_stick",
		() -> new PhantasmStickItem(new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> MUD_SIGIL_ITEM = REGISTER.register("mud_sigil",
		() -> new BlockItem(ModBlocks.MUD_SIGIL.get(), new Item.Properties()));

	private ModItems() {
	}
}
