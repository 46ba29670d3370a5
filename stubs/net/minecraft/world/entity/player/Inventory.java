// Stand-in, not the host.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public static final int OFFHAND_SLOT = 40;
	private final ItemStack[] items = new ItemStack[41];
	private final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(items, ItemStack.f_41583_);
	}

	public int m_6643_() { return items.length; }
	public ItemStack m_8020_(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	/**
	 * Slot numbers run flat from 0 to 40 here, while the real tick restarts them for each list.
	 */
	public void tick() {
		for (int slot = 0; slot < items.length; slot++)
			if (!items[slot].m_41619_()) items[slot].inventoryTick(player.m_9236_(), player, slot, slot == selected);
	}
}
