// Stand-in, not the host.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Only collects properties, while the real definition also builds every state.
 */
public class StateDefinition<O, S> {
	public static class Builder<O, S> {
		private final List<Property<?>> properties = new ArrayList<>();
		public Builder(O owner) {}

		public Builder<O, S> add(Property<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		public List<Property<?>> getProperties() { return properties; }
	}
}
