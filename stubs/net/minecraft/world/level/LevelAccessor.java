// Stand-in, not the host.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
