/*
 * Drives the dagger set on a test server: using the dagger starts a frenzy, hits raise it and
 * bleed targets, and each way a frenzy ends is checked for the same aftermath. Other tests cover
 * fatigue blocking attacks, damage immunity while frenzied, client outlines sent over the network,
 * and a swing at nothing.
 */
package com.example.derangeddagger;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import com.example.derangeddagger.effect.ModEffects;
import com.example.derangeddagger.network.FrenzyOutlineSyncS2C;
import com.ixvarel.TestWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class DerangedDaggerTest {
	final TestWorld world = new TestWorld();
	final ServerPlayer player = world.player(0.5, 0.5);

	@AfterEach
	void stop() {
		world.close();
	}

	/**
	 * Null when the player has no frenzy, which assertEnded relies on.
	 */
	MobEffectInstance frenzy() {
		return player.m_21124_(ModEffects.FERAL_FRENZY.get());
	}

	void startFrenzy() {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DERANGED_DAGGER.get()));
		// Going through gameMode.useItem runs the dagger's use handler the way the server does for
		// a use click.
		player.gameMode.useItem(player, world.level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
	}

	/**
	 * Every ending must leave 100 ticks of fatigue, no frenzy, and a dagger cooldown of the given
	 * length.
	 */
	void assertEnded(int cooldown) {
		assertNull(frenzy());
		assertEquals(100, player.m_21124_(ModEffects.FATIGUE.get()).getDuration());
		assertEquals(cooldown, player.m_36335_().getRemaining(ModItems.DERANGED_DAGGER.get()));
	}

	@Test
	void daggerHitsBleedTargetsAndRaiseTheFrenzyUntilTheFourthExecutes() {
		startFrenzy();
		assertEquals(200, frenzy().getDuration());
		// Each of three fresh targets takes a 200-tick bleed and lifts the frenzy by one level
		// with its duration reset to 200: level 1 after the first hit, 3 after the third.
		for (int level = 1; level <= 3; level++) {
			TestWorld.Zombie target = world.spawn(TestWorld.ZOMBIE, 2.5, 0.5);
			world.tick(1);
			player.attack(target);
			assertEquals(200, target.m_21124_(ModEffects.BLEED.get()).getDuration());
			assertEquals(List.of(level, 200), List.of(frenzy().m_19564_(), frenzy().getDuration()));
		}
		// The fourth hit, at level 3, kills outright, credits the kill to the player and ends the
		// frenzy with a 300-tick cooldown.
		TestWorld.Zombie last = world.spawn(TestWorld.ZOMBIE, 2.5, 0.5);
		player.attack(last);
		assertFalse(last.m_6084_());
		assertSame(player, last.getLastDamageSource().m_7639_());
		assertEnded(300);
		// 250 ticks outlast the 100 ticks of fatigue.
		world.tick(250);
		assertNull(player.m_21124_(ModEffects.FATIGUE.get()));
	}

	@Test
	void hittingABleedingTargetEndsTheFrenzyAndSoDoesRunningOut() {
		startFrenzy();
		TestWorld.Zombie target = world.spawn(TestWorld.ZOMBIE, 2.5, 0.5);
		// A target that is already bleeding ends the frenzy on the first hit.
		target.m_7292_(new MobEffectInstance(ModEffects.BLEED.get(), 50, 0));
		player.attack(target);
		assertEnded(300);
		player.m_21195_(ModEffects.FATIGUE.get());
		// A frenzy left to run its 5 ticks out ends too, with the cooldown then read as 299.
		player.m_7292_(new MobEffectInstance(ModEffects.FERAL_FRENZY.get(), 5, 2));
		world.tick(5);
		assertEnded(299);
	}

	@Test
	void fatigueCancelsAttacks() {
		player.m_7292_(new MobEffectInstance(ModEffects.FATIGUE.get(), 100, 0));
		TestWorld.Zombie target = world.spawn(TestWorld.ZOMBIE, 2.5, 0.5);
		player.attack(target);
		// 20 is the zombie's full health, so the fatigued hit did nothing.
		assertEquals(20F, target.m_21223_());
	}

	@Test
	void aFrenziedPlayerTakesNoDamageFromLivingAttackersOrProjectiles() {
		startFrenzy();
		Projectile arrow = new Projectile(EntityType.Builder.<Projectile>of(null, MobCategory.MISC).build("arrow"), world.level) {};
		DamageSources sources = world.level.m_269111_();
		// A hit from another player and one from a projectile are refused while frenzied, but a
		// generic source from m_269264_ still lands.
		assertFalse(player.m_6469_(sources.m_269075_(world.player(3.5, 3.5)), 4F));
		assertFalse(player.m_6469_(new DamageSource(DamageTypes.GENERIC, arrow, null), 4F));
		assertTrue(player.m_6469_(sources.m_269264_(), 4F));
	}

	@Test
	void whileFrenziedNearbyUnbleedingEntitiesAreOutlinedOnTheClient() {
		// near is 10 blocks out and unbleeding, so it should be outlined; bleeding is as far away
		// but excluded by its bleed.
		TestWorld.Zombie near = world.spawn(TestWorld.ZOMBIE, 10.5, 0.5), bleeding = world.spawn(TestWorld.ZOMBIE, 0.5, 10.5);
		bleeding.m_7292_(new MobEffectInstance(ModEffects.BLEED.get(), 500, 0));
		ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
		Minecraft.m_91087_().f_91073_ = clientLevel;
		Minecraft.m_91087_().f_91074_ = new LocalPlayer(clientLevel, player.m_36316_());
		// seen is the client copy of near, sharing its id, so the ids sent from the server reach
		// it.
		TestWorld.Zombie seen = TestWorld.ZOMBIE.m_20615_(clientLevel);
		seen.setId(near.m_19879_());
		clientLevel.m_7967_(seen);
		startFrenzy();
		world.tick(2);
		assertTrue(near.m_142038_() && seen.m_142038_() && !bleeding.m_142038_());
		// Over the two ticks only one sync packet went out.
		assertEquals(1, player.f_8906_.sent.stream().filter(p -> p instanceof FrenzyOutlineSyncS2C).count());
		// At 40 blocks near is out of range, and both copies lose their outline.
		near.setPos(40.5, 64, 0.5);
		world.tick(1);
		assertFalse(near.m_142038_() || seen.m_142038_());
		near.setPos(10.5, 64, 0.5);
		world.tick(1);
		// Removing the player clears the outlines, and the last packet sent is an empty set.
		world.server.m_6846_().remove(player);
		assertFalse(near.m_142038_() || seen.m_142038_());
		assertEquals(new FrenzyOutlineSyncS2C(Set.of()), player.f_8906_.sent.get(player.f_8906_.sent.size() - 1));
	}

	@Test
	void aSwingAtNothingWhileFrenziedEndsTheFrenzy() {
		startFrenzy();
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91074_ = new LocalPlayer(new ClientLevel(Level.OVERWORLD), player.m_36316_());
		// startAttack on the client, with a local player in place, reaches the server as a missed
		// attack and ends the frenzy.
		mc.startAttack();
		assertEnded(300);
	}
}
