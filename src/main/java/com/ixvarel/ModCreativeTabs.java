/*
 * Registers the shared creative tab "killer_items" under the mod id, titled by a translation key
 * and shown with a trap sack icon. The icon supplier runs only when the tab needs it, and
 * TrapSack.SACK must be registered by then or get() fails.
 */
package com.ixvarel;

import com.ixvarel.trapper.TrapSack;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, IxvaRelMod.MODID);

	public static final RegistryObject<CreativeModeTab> KILLER_ITEMS_TAB = TABS.register("killer_items",
			() -> CreativeModeTab.builder()
					.title(Component.m_237115_("itemGroup.ixvarel.killer_items"))
					.icon(() -> new ItemStack(TrapSack.SACK.get()))
					.build());

	private ModCreativeTabs() {}
}
