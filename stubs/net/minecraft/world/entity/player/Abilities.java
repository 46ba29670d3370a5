// Stand-in, not the host.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean mayBuild = true;
	public boolean instabuild;
}
