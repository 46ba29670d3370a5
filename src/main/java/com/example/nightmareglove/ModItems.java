/*
 * Holds the glove set's item register with two plain items, the nightmare glove and the
 * netheritemare glove, each built with m_41487_(1) when registration fires; the items add no
 * behaviour of their own.
 */
package com.example.nightmareglove;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ixvarel");

	public static final RegistryObject<Item> NIGHTMARE_GLOVE = ITEMS.register("nightmare_glove",
			() -> new Item(new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> NETHERITEMARE_GLOVE = ITEMS.register("netheritemare_glove",
			() -> new Item(new Item.Properties().m_41487_(1)));

	private ModItems() {}
}
