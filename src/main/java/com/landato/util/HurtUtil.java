/*
 * Plays an entity's hurt animation without dealing damage, sending the packet to those tracking
 * the entity and to the entity itself; on a client level nothing happens.
 */
package com.landato.util;

import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class HurtUtil {
	public static void sendHurtAnimation(LivingEntity entity) {
		if (entity.m_9236_() instanceof ServerLevel level) {
			level.getChunkSource().broadcastAndSend(entity, new ClientboundHurtAnimationPacket(entity));
		}
	}

	private HurtUtil() {}
}
