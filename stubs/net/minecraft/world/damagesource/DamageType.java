// Host stand-in, not Minecraft/Forge.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
