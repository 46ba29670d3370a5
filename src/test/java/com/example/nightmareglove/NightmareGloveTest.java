/*
 * Checks the glove set's rules on a test server: a held glove hides its holder from awake mobs
 * more than twelve blocks off, hindered mobs lose far targets, nightmare plates break only for a
 * glove holder, and an entry in InvulnerabilityManager.ACTIVE_UNTIL blocks damage and knockback
 * until it lapses.
 */
package com.example.nightmareglove;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvarel.TestWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

class NightmareGloveTest {
	final TestWorld world = new TestWorld();
	final ServerPlayer player = world.player(0.5, 0.5);

	@AfterEach
	void stop() {
		world.close();
	}

	/**
	 * Spawns a zombie that both remembers and targets the player, so a test can see whether either
	 * is stripped.
	 */
	TestWorld.Zombie targeting(double x, double z) {
		TestWorld.Zombie mob = world.spawn(TestWorld.ZOMBIE, x, z);
		mob.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER, player);
		mob.setTarget(player);
		return mob;
	}

	@Test
	void aGloveHidesItsHolderFromMobsBeyondTwelveThatAreAwake() {
		player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.NETHERITEMARE_GLOVE.get()));
		// At 13 blocks the target and the remembered player are both dropped; at 12 the target
		// stays, so twelve itself still counts as near.
		TestWorld.Zombie far = targeting(13.5, 0.5);
		assertNull(far.getTarget());
		assertTrue(far.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).isEmpty());
		assertSame(player, targeting(12.5, 0.5).getTarget());
		// An asleep mob keeps its target even at 13 blocks.
		far.m_7292_(new MobEffectInstance(ModEffects.ASLEEP.get(), 100, 0));
		far.setTarget(player);
		assertSame(player, far.getTarget());
		// Emptying the off hand lifts the hiding.
		player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		assertSame(player, targeting(13.5, 0.5).getTarget());
	}

	@Test
	void aHinderedMobCannotTargetBeyondHalfItsFollowRange() {
		TestWorld.Zombie mob = world.spawn(TestWorld.ZOMBIE, 9.5, 0.5);
		mob.setTarget(player);
		assertSame(player, mob.getTarget());
		// At 9 blocks the hindered mob can't take the target; moved to 7 it can.
		mob.m_7292_(new MobEffectInstance(ModEffects.HINDERED.get(), 100, 0));
		mob.setTarget(player);
		assertNull(mob.getTarget());
		mob.setPos(7.5, 64, 0.5);
		mob.setTarget(player);
		assertSame(player, mob.getTarget());
		ServerPlayer hindered = world.player(9.5, 0.5);
		hindered.m_7292_(new MobEffectInstance(ModEffects.HINDERED.get(), 100, 0));
		// A hindered player as the targeter also has its target change cancelled, post returning
		// true.
		assertTrue(MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(hindered, player)));
	}

	@Test
	void onlyAPlayerHoldingAGloveBreaksANightmarePlate() {
		BlockPos plate = new BlockPos(3, 64, 3);
		world.level.m_7731_(plate, ModBlocks.NIGHTMARE_PLATE.get().m_49966_(), 3);
		assertFalse(player.gameMode.destroyBlock(plate));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NIGHTMARE_GLOVE.get()));
		assertTrue(player.gameMode.destroyBlock(plate));
	}

	@Test
	void anInvulnerablePlayerIgnoresAttacksHurtsAndKnockbackUntilItLapses() {
		// With 3 stored, one tick in the player refuses damage and takes no knockback; after two
		// more the entry is gone and damage lands again.
		InvulnerabilityManager.ACTIVE_UNTIL.put(player.m_20148_(), 3);
		world.tick(1);
		assertFalse(player.m_6469_(world.level.m_269111_().m_269264_(), 4F));
		player.knockback(1, 1, 0);
		assertEquals(20F, player.m_21223_());
		assertEquals(0, player.getDeltaMovement().length());
		world.tick(2);
		assertTrue(InvulnerabilityManager.ACTIVE_UNTIL.isEmpty());
		assertTrue(player.m_6469_(world.level.m_269111_().m_269264_(), 4F));
	}
}
