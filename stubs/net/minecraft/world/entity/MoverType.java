// Host stand-in, not Minecraft/Forge.
package net.minecraft.world.entity;

public enum MoverType {
	SELF
}
