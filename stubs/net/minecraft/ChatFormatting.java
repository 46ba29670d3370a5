// Stand-in, not the host.
package net.minecraft;

public enum ChatFormatting {
	DARK_AQUA, GRAY, AQUA, GOLD
}
