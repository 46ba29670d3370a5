// Stand-in, not the host.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
	private ItemStack carried = ItemStack.f_41583_;
	public ItemStack m_142621_() { return carried; }
	public void setCarried(ItemStack stack) { carried = stack; }
	/**
	 * In this stub this is empty, while Minecraft sends changed slots.
	 */
	public void m_38946_() {}
}
