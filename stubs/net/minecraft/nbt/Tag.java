// Stand-in, not the host.
package net.minecraft.nbt;

public interface Tag {
	byte getId();
}
