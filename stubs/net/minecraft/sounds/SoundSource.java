// Host stand-in, not Minecraft/Forge.
package net.minecraft.sounds;

public enum SoundSource {
	HOSTILE, BLOCKS, PLAYERS
}
