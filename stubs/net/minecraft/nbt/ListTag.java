// Stand-in, not the host.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
	@Override public byte getId() { return 9; }
}
