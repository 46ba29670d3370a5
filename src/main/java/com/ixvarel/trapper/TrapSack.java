/*
 * Registers the sack item and the open and closed trap blocks, which share one set of properties,
 * and holds the limits TrapManager enforces: LIMIT traps per owner and MIN_SPACING blocks between
 * traps. init must get the mod event bus so the deferred registers attach, and it also sets up the
 * network channel.
 */
package com.ixvarel.trapper;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TrapSack {
	public static final int LIMIT = 8;
	public static final int MIN_SPACING = 5;
	public static final DeferredRegister<Item> ITEMS =
			DeferredRegister.create(ForgeRegistries.ITEMS, "ixvarel");
	public static final DeferredRegister<Block> BLOCKS =
			DeferredRegister.create(ForgeRegistries.BLOCKS, "ixvarel");
	public static final RegistryObject<Item> SACK = ITEMS.register("trap_sack", TrapSackItem::new);
	public static final RegistryObject<Block> OPEN = BLOCKS.register("trap_sack_trap",
			() -> new TrapBlock(false, properties()));
	public static final RegistryObject<Block> CLOSED = BLOCKS.register("trap_sack_trap_closed",
			() -> new TrapBlock(true, properties()));

	private static BlockBehaviour.Properties properties() {
		// A hardness of -1 makes the blocks unbreakable by mining, and PushReaction.BLOCK stops
		// pistons from moving them.
		return BlockBehaviour.Properties.m_284310_()
				.m_60913_(-1f, 3_600_000f)
				.m_60955_()
				.m_222994_()
				.m_60918_(SoundType.f_56743_)
				.m_278166_(PushReaction.BLOCK);
	}

	public static void init(IEventBus bus) {
		ITEMS.register(bus);
		BLOCKS.register(bus);
		TrapNetwork.init();
	}

	private TrapSack() {}
}
