// Stand-in, not the host.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("combat"));
	public static CreativeModeTab createCombat() { return CreativeModeTab.builder().title(Component.m_237115_("itemGroup.combat")).build(); }
	private CreativeModeTabs() {}
}
