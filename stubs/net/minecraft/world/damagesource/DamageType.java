// Stand-in, not the host.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
