// Stand-in, not the host.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	public Properties properties() { return properties; }

	public static class Properties {
		public boolean replaceable, isAir;
		public SoundType soundType = SoundType.STONE;
		public static Properties m_284310_() { return new Properties(); }
		/**
		 * These setters record nothing here, while the real Properties stores each setting.
		 */
		public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
		public Properties m_60955_() { return this; }
		public Properties m_222994_() { return this; }
		public Properties m_278166_(PushReaction reaction) { return this; }

		public Properties m_60918_(SoundType sound) {
			soundType = sound;
			return this;
		}

		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		public Properties air() {
			isAir = true;
			return this;
		}
	}
}
