/*
 * Drives the phantasm stick on a TestWorld with one owner at 0.5, -3.5, whose profile name is
 * Steve. Sigils are placed through useOn, which clicks the block beneath the target spot. The
 * tests then tick the world and check blocks, SigilTracker's list for the owner, effects, decoys
 * and sent packets. Decoys either come from a triggered sigil or are built and spawned by hand.
 */
package com.obranor.phantasmstick;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.ixvarel.TestWorld;
import com.obranor.phantasmstick.content.*;
import com.obranor.phantasmstick.util.SigilTracker;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;

class PhantasmStickTest {
	final TestWorld world = new TestWorld();
	final ServerLevel level = world.level;
	final ServerPlayer owner = world.player(0.5, -3.5);
	final BlockPos sigil = new BlockPos(0, 64, 0);

	@AfterEach
	void stop() {
		world.close();
	}

	/**
	 * Calls the item directly rather than through gameMode, clicking the given face of the block
	 * under placeAt, so a sigil is expected at placeAt itself.
	 */
	InteractionResult useOn(BlockPos placeAt, Direction face) {
		BlockPos clicked = placeAt.m_7495_();
		return ModItems.PHANTASM_STICK.get().m_6225_(new UseOnContext(owner, InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(clicked), face, clicked, false)));
	}

	/**
	 * With m_146922_ at 180 the sigil faces NORTH. The owner gets tier 1 of the effect for 600
	 * ticks, and m_36335_ shows 60 ticks left on the stick.
	 */
	@Test
	void aStickUsedOnATopFacePlacesATrackedSigilFacingThePlayer() {
		owner.m_146922_(180);
		owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PHANTASM_STICK.get()));
		owner.gameMode.useItemOn(owner, level, owner.getMainHandItem(), InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(sigil.m_7495_()), Direction.UP, sigil.m_7495_(), false));
		assertEquals(Direction.NORTH, level.m_8055_(sigil).getValue(MudSigilBlock.FACING));
		assertEquals(List.of(sigil), SigilTracker.load(owner, level));
		assertEquals(1, owner.m_21124_(MobEffects.f_19597_).m_19564_());
		assertEquals(600, owner.m_21124_(MobEffects.f_19597_).getDuration());
		assertEquals(60, owner.m_36335_().getRemaining(ModItems.PHANTASM_STICK.get()));
	}

	/**
	 * A side face and an occupied spot give PASS. (3, 68, 0) is exactly 5 from the sigil (distance
	 * squared 25) and fails with a chat message, while (5, 65, 0) at distance squared 26 succeeds.
	 */
	@Test
	void placementIsRefusedOffTheTopFaceOnAnOccupiedSpotOrNearAnotherSigil() {
		assertEquals(InteractionResult.PASS, useOn(sigil, Direction.NORTH));
		assertEquals(InteractionResult.PASS, useOn(sigil.m_7495_(), Direction.UP));
		useOn(sigil, Direction.UP);
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(3, 68, 0), Direction.UP));
		assertTrue(owner.f_8906_.sent.get(owner.f_8906_.sent.size() - 1) instanceof ClientboundSystemChatPacket);
		assertEquals(InteractionResult.CONSUME, useOn(new BlockPos(5, 65, 0), Direction.UP));
	}

	/**
	 * Ten sigils sit 6 apart along z 10, and the one at x 6 is then removed. The eleventh only
	 * drops that stale entry, keeping x 0. The twelfth removes the oldest, x 0, leaving (12, 64,
	 * 10) first and the newest tenth.
	 */
	@Test
	void theEleventhSigilRemovesTheOldestAfterStalePositionsAreDropped() {
		for (int i = 0; i < 10; i++) useOn(new BlockPos(6 * i, 64, 10), Direction.UP);
		level.m_7471_(new BlockPos(6, 64, 10), false);
		useOn(new BlockPos(0, 64, 20), Direction.UP);
		assertTrue(level.m_8055_(new BlockPos(0, 64, 10)).m_60713_(ModBlocks.MUD_SIGIL.get()));
		useOn(new BlockPos(6, 64, 20), Direction.UP);
		assertTrue(level.m_8055_(new BlockPos(0, 64, 10)).m_60795_());
		List<BlockPos> tracked = SigilTracker.load(owner, level);
		assertEquals(List.of(new BlockPos(12, 64, 10), new BlockPos(6, 64, 20)), List.of(tracked.get(0), tracked.get(9)));
	}

	/**
	 * After 60 ticks of arming, the zombie at 2.5 sets the sigil off. The decoy copies the owner's
	 * name and head item, and the owner is told the spot and the intruder's type. The zombie at
	 * 8.5, 8.5 is startled; the one at 9.5, 9.5, the owner and the piglin are not. After 100
	 * ticks, the decoy, block and tracked entry are gone.
	 */
	@Test
	void anArmedSigilMeetsAnIntruderWithTheOwnersDecoyThenVanishes() {
		owner.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.PHANTASM_STICK.get()));
		useOn(sigil, Direction.UP);
		world.tick(60);
		TestWorld.Zombie intruder = world.spawn(TestWorld.ZOMBIE, 2.5, 0.5), near = world.spawn(TestWorld.ZOMBIE, 8.5, 8.5), far = world.spawn(TestWorld.ZOMBIE, 9.5, 9.5);
		Piglin piglin = world.spawn(EntityType.PIGLIN, 4.5, 0.5);
		world.tick(1);
		DecoyEntity decoy = level.m_6443_(DecoyEntity.class, new AABB(sigil).m_82400_(2), d -> true).get(0);
		assertEquals("Steve", decoy.m_7755_().getString());
		assertTrue(decoy.m_6844_(EquipmentSlot.HEAD).is(ModItems.PHANTASM_STICK.get()));
		assertEquals(-90F, decoy.m_146908_(), 1F);
		assertTrue(owner.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSystemChatPacket m
				&& m.content().getString().equals("Mud Sigil triggered at 0, 64, 0 by entity.minecraft.zombie")));
		assertTrue(intruder.m_21023_(PhantasmStick.STARTLED.get()) && near.m_21023_(PhantasmStick.STARTLED.get()));
		assertFalse(far.m_21023_(PhantasmStick.STARTLED.get()) || owner.m_21023_(PhantasmStick.STARTLED.get()) || piglin.m_21023_(PhantasmStick.STARTLED.get()));
		world.tick(100);
		assertTrue(decoy.isRemoved() && level.m_8055_(sigil).m_60795_());
		assertEquals(List.of(), SigilTracker.load(owner, level));
	}

	/**
	 * The tag loaded through m_142466_ marks the sigil active with a non-living entity as its
	 * target. One tick is enough for the sigil to end anyway.
	 */
	@Test
	void anActiveSigilLoadedWithANonLivingTargetStillRunsOut() {
		useOn(sigil, Direction.UP);
		Projectile arrow = new Projectile(EntityType.Builder.<Projectile>of(null, MobCategory.MISC).build("arrow"), level) {};
		level.m_7967_(arrow);
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("active", 1);
		tag.m_128405_("targetId", arrow.m_19879_());
		level.m_7702_(sigil).m_142466_(tag);
		world.tick(1);
		assertTrue(level.m_8055_(sigil).m_60795_());
	}

	/**
	 * A startled zombie drops the owner as target, in both setTarget and brain memory, but accepts
	 * another zombie. The owner, 4 blocks south, is nearer than that zombie at 5, so after 5 ticks
	 * the zombie heads to (0, 64, 16), straight away from the owner. The piglin loses the effect.
	 */
	@Test
	void aStartledMobRefusesPlayersAndDecoysAndRunsFromTheNearest() {
		TestWorld.Zombie mob = world.spawn(TestWorld.ZOMBIE, 0.5, 0.5), other = world.spawn(TestWorld.ZOMBIE, 5.5, 0.5);
		Piglin piglin = world.spawn(EntityType.PIGLIN, 9.5, 0.5);
		mob.m_7292_(new MobEffectInstance(PhantasmStick.STARTLED.get(), 100, 0));
		piglin.m_7292_(new MobEffectInstance(PhantasmStick.STARTLED.get(), 100, 0));
		mob.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, owner);
		mob.setTarget(owner);
		assertNull(mob.getTarget());
		assertTrue(mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isEmpty());
		mob.setTarget(other);
		assertSame(other, mob.getTarget());
		world.tick(5);
		assertEquals(new BlockPos(0, 64, 16), mob.getNavigation().getTargetPos());
		assertFalse(piglin.m_21023_(PhantasmStick.STARTLED.get()));
	}

	/**
	 * A sneaking use puts the owner at the hand-built decoy and removes the decoy, sigil, tracked
	 * entry and effect. During the hold, a move to 5, 64, 5 is undone after a tick and a jump
	 * gives no motion. Thirty ticks later the lock tag is gone and a sigil 8 blocks off is
	 * accepted.
	 */
	@Test
	void aSneakingUseSwapsThePlayerToTheirNearestDecoyAndHoldsThemThere() {
		useOn(sigil, Direction.UP);
		world.tick(60);
		DecoyEntity decoy = ModEntities.DECOY.get().m_20615_(level);
		decoy.mirrorFrom(owner);
		decoy.setSigilPos(sigil);
		decoy.m_7678_(0.5, 64, 0.5, 90, 0);
		level.m_7967_(decoy);
		owner.setShiftKeyDown(true);
		owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PHANTASM_STICK.get()));
		owner.gameMode.useItem(owner, level, owner.getMainHandItem(), InteractionHand.MAIN_HAND);
		assertEquals(new Vec3(0.5, 64, 0.5), owner.m_20182_());
		assertTrue(decoy.isRemoved() && level.m_8055_(sigil).m_60795_() && SigilTracker.load(owner, level).isEmpty());
		assertFalse(owner.m_21023_(MobEffects.f_19597_));
		owner.setPos(5, 64, 5);
		world.tick(1);
		owner.jumpFromGround();
		assertEquals(new Vec3(0.5, 64, 0.5), owner.m_20182_());
		assertEquals(Vec3.f_82478_, owner.getDeltaMovement());
		world.tick(30);
		assertFalse(owner.getPersistentData().m_128441_("phantasmstick_teleport_lock_until"));
		assertEquals(InteractionResult.CONSUME, useOn(new BlockPos(0, 64, 8), Direction.UP));
	}

	/**
	 * m_6469_ from the owner returns false, and motion set on the decoy is zeroed within a tick.
	 * m_7380_ followed by m_7378_ carries the owner UUID, name and sigil position into a new
	 * decoy.
	 */
	@Test
	void aDecoyIsInvulnerableFrozenAndKeepsOwnerNameAndSigilWhenSaved() {
		DecoyEntity decoy = ModEntities.DECOY.get().m_20615_(level);
		decoy.mirrorFrom(owner);
		decoy.setSigilPos(sigil);
		level.m_7967_(decoy);
		assertFalse(decoy.m_6469_(level.m_269111_().m_269075_(owner), 5F));
		decoy.m_20256_(new Vec3(1, 1, 0));
		world.tick(1);
		assertEquals(Vec3.f_82478_, decoy.getDeltaMovement());
		CompoundTag tag = new CompoundTag();
		decoy.m_7380_(tag);
		DecoyEntity loaded = ModEntities.DECOY.get().m_20615_(level);
		loaded.m_7378_(tag);
		assertEquals(List.of(owner.m_20148_(), "Steve", sigil), List.of(loaded.getOwnerUUID().get(), loaded.getOwnerName(), loaded.getSigilPos()));
	}

	@Test
	void theStickShowsItsFourTooltipLines() {
		List<net.minecraft.network.chat.Component> lines = new java.util.ArrayList<>();
		ItemStack stick = new ItemStack(ModItems.PHANTASM_STICK.get());
		stick.m_41720_().m_7373_(stick, level, lines, TooltipFlag.NORMAL);
		assertEquals(4, lines.size());
		assertEquals("Special: Sneak and use to swap to your nearest decoy", lines.get(3).getString());
	}
}
