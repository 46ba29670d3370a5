/*
 * Holds the item register for the "ixvarel" namespace, which init attaches to the mod bus, and its
 * single entry, a DerangedDaggerItem built only when registration fires, with properties
 * m_41487_(1).
 */
package com.example.derangeddagger;

import com.example.derangeddagger.item.DerangedDaggerItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ixvarel");

	public static final RegistryObject<Item> DERANGED_DAGGER = ITEMS.register("deranged_dagger",
			() -> new DerangedDaggerItem(new Item.Properties().m_41487_(1)));

	private ModItems() {}
}
