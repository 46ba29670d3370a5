// Stand-in, not the host.
package net.minecraft.core;

public interface Registry<T> {
}
