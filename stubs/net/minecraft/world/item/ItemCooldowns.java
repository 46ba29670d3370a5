// Stand-in, not the host.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;
	public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }
	public boolean isOnCooldown(Item item) { return endTicks.containsKey(item); }
	public int getRemaining(Item item) { return Math.max(0, endTicks.getOrDefault(item, tickCount) - tickCount); }

	public void tick() {
		tickCount++;
		endTicks.values().removeIf(end -> end <= tickCount);
	}
}
