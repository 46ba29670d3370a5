// Stand-in, not the host.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
	/**
	 * Fixed to the client here, while Forge reads the actual side at run time.
	 */
	public static final Dist DIST = Dist.CLIENT;

	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (dist == DIST) toRun.get().run();
	}

	private DistExecutor() {}
}
