// Stand-in, not the host.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x, y, z;

	Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }

	public static Direction fromYRot(double yRot) {
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
	}

	public static Direction getNearest(double dx, double dy, double dz) {
		Direction best = NORTH;
		// A zero vector gives DOWN here. The real Direction starts from Float.MIN_VALUE and gives
		// NORTH.
		double bestDot = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double dot = dx * d.x + dy * d.y + dz * d.z;
			if (dot > bestDot) { bestDot = dot; best = d; }
		}
		return best;
	}
}
