// Host stand-in, not Minecraft/Forge.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
