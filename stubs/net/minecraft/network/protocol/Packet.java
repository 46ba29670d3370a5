// Host stand-in, not Minecraft/Forge.
package net.minecraft.network.protocol;

public interface Packet {
}
