// Host stand-in, not Minecraft/Forge.
package net.minecraft;

public enum ChatFormatting {
	DARK_AQUA, GRAY, AQUA, GOLD
}
