// Stand-in, not the host.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
