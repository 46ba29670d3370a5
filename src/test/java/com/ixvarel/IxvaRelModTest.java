/*
 * Checks the whole mod as loaded: which blocks, effects, entity and block entity types end up
 * registered, that a server ticks, and which items the shared creative tab shows and in what
 * order.
 */
package com.ixvarel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class IxvaRelModTest {
	@Test
	void theLoaderRegistersEverySetAttachesItsSubscribersAndAServerRuns() {
		TestWorld world = new TestWorld();
		// The expected list fixes the order in which the sets' block registers fire.
		assertEquals(List.of("trap_sack_trap", "trap_sack_trap_closed", "nightmare_plate", "mud_sigil"),
				ForgeRegistries.BLOCKS.getEntries().keySet().stream().map(ResourceLocation::getPath).toList());
		assertEquals(7, ForgeRegistries.MOB_EFFECTS.getEntries().size());
		assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("ixvarel", "decoy")));
		assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("ixvarel", "mud_sigil")));
		world.tick(20);
		world.close();
		assertEquals(20, world.server.getTickCount());
	}

	@Test
	void theKillerItemsTabListsTheSetsInCallOrderAndNoOtherTabGetsAnything() {
		ModLoader.loadMods();
		assertEquals(List.of("trap_sack", "deranged_dagger", "nightmare_glove", "netheritemare_glove", "phantasm_stick", "mud_sigil"),
				ModCreativeTabs.KILLER_ITEMS_TAB.get().getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());
		assertEquals("Killer Items", ModCreativeTabs.KILLER_ITEMS_TAB.get().getDisplayName().getString());
		assertTrue(ForgeRegistries.CREATIVE_MODE_TABS.getValue(CreativeModeTabs.COMBAT.m_135782_()).getDisplayItems().isEmpty());
	}
}
