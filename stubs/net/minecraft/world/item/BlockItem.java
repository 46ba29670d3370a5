// Stand-in, not the host.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	public BlockItem(Block block, Properties properties) {
		super(properties);
		BY_BLOCK.put(block, this);
	}

	/**
	 * In this stub an unknown block gives null, while Minecraft gives air.
	 */
	public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
}
