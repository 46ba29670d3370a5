// Stand-in, not the host.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceKey<T> key;
	private T value;

	RegistryObject(ResourceKey<T> key) { this.key = key; }

	/**
	 * Binds a ready value under a null key; Forge's takes names.
	 */
	public static <T> RegistryObject<T> of(T value) {
		RegistryObject<T> object = new RegistryObject<>(null);
		object.value = value;
		return object;
	}

	void bind(T value) { this.value = value; }

	@Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + key); }
	public ResourceKey<T> getKey() { return key; }
	public ResourceLocation getId() { return key.m_135782_(); }
}
