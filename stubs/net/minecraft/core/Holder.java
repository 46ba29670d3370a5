// Stand-in, not the host.
package net.minecraft.core;

import java.util.function.Supplier;

/**
 * Unlike the real Holder, this extends Supplier.
 */
public interface Holder<T> extends Supplier<T> {
	T m_203334_();

	@Override default T get() { return m_203334_(); }

	static <T> Holder<T> direct(T value) { return () -> value; }
}
