/*
 * Checks the MADNESS effect on TestWorld zombies and players. madden() applies it with a duration
 * and tier, and hurt() measures how much health one 2-point hit of a given damage type takes from
 * the shared zombie.
 */
package com.landato;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.ixvarel.TestWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class MadnessTest {
	final TestWorld world = new TestWorld();
	final TestWorld.Zombie mob = world.spawn(TestWorld.ZOMBIE, 0.5, 0.5);

	@AfterEach
	void stop() {
		world.close();
	}

	void madden(LivingEntity entity, int ticks, int tier) {
		entity.m_7292_(new MobEffectInstance(Registration.MADNESS.get(), ticks, tier));
	}

	/**
	 * Returns health before minus after, so a result of 2 means the hit passed through unchanged.
	 */
	float hurt(ResourceKey<DamageType> type) {
		float before = mob.m_21223_();
		mob.f_19802_ = 0;
		mob.m_6469_(world.level.m_269111_().source(type), 2F);
		return before - mob.m_21223_();
	}

	/**
	 * At tier 1 a generic 2-point hit costs 4, while ON_FIRE and the other two listed types cost
	 * the plain 2.
	 */
	@Test
	void fromTierOneHurtsGrowByTwoExceptFireMagicAndWither() {
		madden(mob, 100, 1);
		assertEquals(List.of(4F, 2F, 2F, 2F), List.of(hurt(DamageTypes.GENERIC), hurt(DamageTypes.ON_FIRE),
				hurt(DamageTypes.f_268515_), hurt(DamageTypes.f_268493_)));
	}

	/**
	 * At tier 2 both interact events come back cancelled, and 10 ticks bring the player 4
	 * hurt-animation packets. The zombie then targets the zombie at 5.5 over the one at 8.5, not
	 * the player at 3.5.
	 */
	@Test
	void fromTierTwoUseIsRefusedTheHurtAnimationPlaysAndMobsTurnOnTheNearest() {
		ServerPlayer player = world.player(3.5, 0.5);
		madden(player, 100, 2);
		madden(mob, 100, 2);
		TestWorld.Zombie nearest = world.spawn(TestWorld.ZOMBIE, 5.5, 0.5);
		world.spawn(TestWorld.ZOMBIE, 8.5, 0.5);
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, player.m_20183_())));
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player)));
		world.tick(10);
		assertEquals(2 * 2, player.f_8906_.sent.stream().filter(p -> p instanceof ClientboundHurtAnimationPacket).count());
		assertSame(nearest, mob.getTarget());
	}

	/**
	 * A tier 1 effect of 2 ticks has been replaced after 3 ticks by tier 0, with 199 of 200 ticks
	 * left.
	 */
	@Test
	void madnessOfTierOneOrMoreDecaysToTierZeroForTwoHundredTicks() {
		madden(mob, 2, 1);
		world.tick(3);
		MobEffectInstance decay = mob.m_21124_(Registration.MADNESS.get());
		assertEquals(0, decay.m_19564_());
		assertEquals(199, decay.getDuration());
	}

	/**
	 * After one tick, the zombie is on an AQUA team named with a csm_ prefix. Three ticks later
	 * that team and the carters_spark_lock flag are gone, while the other zombie is still on blue.
	 */
	@Test
	void aMaddenedEntityGlowsOnItsOwnAquaTeamUntilMadnessEnds() {
		madden(mob, 3, 0);
		TestWorld.Zombie member = world.spawn(TestWorld.ZOMBIE, 9.5, 0.5);
		PlayerTeam blue = world.server.getScoreboard().m_83492_("blue");
		world.server.getScoreboard().m_6546_(member.m_20149_(), blue);
		mob.getPersistentData().m_128379_("carters_spark_lock", true);
		world.tick(1);
		PlayerTeam team = world.server.getScoreboard().m_83500_(mob.m_20149_());
		assertEquals(ChatFormatting.AQUA, team.getColor());
		assertTrue(team.getName().startsWith("csm_") && mob.m_21023_(MobEffects.f_19619_));
		world.tick(3);
		assertNull(world.server.getScoreboard().m_83489_(team.getName()));
		assertFalse(mob.getPersistentData().m_128441_("carters_spark_lock"));
		assertSame(blue, world.server.getScoreboard().m_83500_(member.m_20149_()));
	}
}
