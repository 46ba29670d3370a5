// Host stand-in, not Minecraft/Forge.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean mayBuild = true;
	public boolean instabuild;
}
