// Stand-in, not the host.
package net.minecraft.sounds;

public enum SoundSource {
	HOSTILE, BLOCKS, PLAYERS
}
