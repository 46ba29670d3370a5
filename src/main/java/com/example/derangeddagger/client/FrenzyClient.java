package com.example.derangeddagger.client;

import com.example.derangeddagger.network.ModNetwork;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixvarel", value = Dist.CLIENT)
public final class FrenzyClient {
	private static final Set<Integer> OUTLINED = new HashSet<>();

	/**
	 * Outlines the client level's entities with these ids and clears the ones outlined before that
	 * are no longer named.
	 */
	public static void outline(Set<Integer> ids) {
		Level level = Minecraft.m_91087_().f_91073_;
		for (Integer id : OUTLINED) {
			Entity entity = level == null || ids.contains(id) ? null : level.m_6815_(id);
			if (entity != null) entity.m_146915_(false);
		}
		OUTLINED.clear();
		for (Integer id : ids) {
			Entity entity = level == null ? null : level.m_6815_(id);
			if (entity != null) {
				entity.m_146915_(true);
				OUTLINED.add(id);
			}
		}
	}

	/**
	 * A swing at nothing fires only on the client; the server ends the frenzy for it.
	 */
	@SubscribeEvent
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		ModNetwork.sendMissedAttack();
	}

	private FrenzyClient() {}
}
