// Stand-in, not the host.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();
	@Override public byte getId() { return 10; }

	private <T> T read(String key, Class<T> type, T fallback) {
		Object value = values.get(key);
		return type.isInstance(value) ? type.cast(value) : fallback;
	}

	public boolean m_128441_(String key) { return values.containsKey(key); }
	public void m_128473_(String key) { values.remove(key); }
	public void m_128365_(String key, Tag tag) { values.put(key, tag); }
	public void m_128405_(String key, int value) { values.put(key, value); }
	public void m_128356_(String key, long value) { values.put(key, value); }
	public void m_128347_(String key, double value) { values.put(key, value); }
	public void m_128359_(String key, String value) { values.put(key, value); }
	public void m_128379_(String key, boolean value) { values.put(key, value); }
	public void m_128362_(String key, UUID value) { values.put(key, value); }
	/**
	 * Both this method and getLongArray copy the array, so later changes on either side stay
	 * separate; Minecraft stores and returns the same array.
	 */
	public void putLongArray(String key, long[] value) { values.put(key, value.clone()); }
	public int m_128451_(String key) { return read(key, Integer.class, 0); }
	public long m_128454_(String key) { return read(key, Long.class, 0L); }
	public double m_128459_(String key) { return read(key, Double.class, 0.0); }
	public String m_128461_(String key) { return read(key, String.class, ""); }
	public boolean m_128471_(String key) { return read(key, Boolean.class, false); }
	public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
	public UUID m_128342_(String key) { return read(key, UUID.class, null); }
	public long[] getLongArray(String key) { return read(key, long[].class, new long[0]).clone(); }
	public CompoundTag m_128469_(String key) { return read(key, CompoundTag.class, new CompoundTag()); }

	public ListTag m_128437_(String key, int type) {
		ListTag list = read(key, ListTag.class, null);
		return list != null && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag();
	}
}
