// Stand-in, not the host.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
