// Stand-in, not the host.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.LivingEntity;

public record ClientboundHurtAnimationPacket(int id, float yaw) implements Packet {
	/**
	 * Sends the yaw, where the real packet sends the hurt direction.
	 */
	public ClientboundHurtAnimationPacket(LivingEntity entity) { this(entity.m_19879_(), entity.m_146908_()); }
}
