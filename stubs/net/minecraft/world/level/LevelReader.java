// Host stand-in, not Minecraft/Forge.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
