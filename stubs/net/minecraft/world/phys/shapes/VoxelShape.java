// Stand-in, not the host.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/**
 * Returns the stored list itself, while Minecraft builds a fresh list each call.
 */
public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

	public List<AABB> toAabbs() { return boxes; }
	public boolean isEmpty() { return boxes.isEmpty(); }

	public boolean coversFace(Direction side) {
		for (AABB b : boxes) {
			boolean x = side.getStepX() != 0 ? (side.getStepX() > 0 ? b.maxX >= 1 : b.minX <= 0) : b.minX <= 0 && b.maxX >= 1;
			boolean y = side.getStepY() != 0 ? (side.getStepY() > 0 ? b.maxY >= 1 : b.minY <= 0) : b.minY <= 0 && b.maxY >= 1;
			boolean z = side.getStepZ() != 0 ? (side.getStepZ() > 0 ? b.maxZ >= 1 : b.minZ <= 0) : b.minZ <= 0 && b.maxZ >= 1;
			if (x && y && z) return true;
		}
		return false;
	}
}
