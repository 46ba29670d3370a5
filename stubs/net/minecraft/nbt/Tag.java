// Host stand-in, not Minecraft/Forge.
package net.minecraft.nbt;

public interface Tag {
	byte getId();
}
