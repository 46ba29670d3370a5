// Stand-in, not the host.
package net.minecraft.network.syncher;

import java.util.*;

public final class EntityDataSerializers {
	public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {};
	public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {};

	private EntityDataSerializers() {}
}
