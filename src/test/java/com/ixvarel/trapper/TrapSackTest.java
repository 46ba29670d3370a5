/*
 * Exercises the trap sack on a TestWorld. Each test builds players, zombies and trap records on a
 * fresh world, advances it with world.tick, and then checks block states, TrapData entries,
 * TrapManager locks, health and the packets kept in each player's sent list. The trap helper
 * writes the OPEN block and a TrapData record directly, so a test can skip placement and pick the
 * owner and the armed tick. The client-side tests fill the one Minecraft instance through client()
 * before ticking it alongside the server.
 */
package com.ixvarel.trapper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.ixvarel.TestWorld;

import org.junit.jupiter.api.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.Projectile;

class TrapSackTest {
	final TestWorld world = new TestWorld();
	final ServerLevel level = world.level;
	/**
	 * Most tests put the trap here and stand sack users or zombies at 0.5, 0.5, which is inside
	 * this block column.
	 */
	final BlockPos origin = new BlockPos(0, 64, 0);

	@AfterEach
	void stop() {
		world.close();
	}

	/**
	 * Builds a new player at x, z holding a fresh sack in the main hand, which use() then hands to
	 * useItem.
	 */
	ServerPlayer withSack(double x, double z) {
		ServerPlayer player = world.player(x, z);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TrapSack.SACK.get()));
		return player;
	}

	/**
	 * Goes through the player's gameMode rather than calling the item, so the game mode's own
	 * handling of item use is part of every check.
	 */
	InteractionResult use(ServerPlayer player) {
		return player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
	}

	/**
	 * Skips the sack entirely. The tests treat armedAt as the tick from which the trap can fire: 0
	 * fires at once, while 1000 or Long.MAX_VALUE never fires within a test.
	 */
	void trap(BlockPos pos, UUID owner, long armedAt) {
		level.m_7731_(pos, TrapSack.OPEN.get().m_49966_(), 3);
		TrapData.get(level).add(pos, owner, armedAt);
	}

	/**
	 * Arms a trap at origin from tick 0, spawns a zombie in its column and ticks once, so the trap
	 * has already fired when the caller looks.
	 */
	TestWorld.Zombie trappedZombie(UUID owner) {
		trap(origin, owner, 0);
		TestWorld.Zombie zombie = world.spawn(TestWorld.ZOMBIE, 0.5, 0.5);
		world.tick(1);
		return zombie;
	}

	/**
	 * reduce((a, b) -> b) keeps the last matching packet, so this gives the newest system chat
	 * text, or null when the player got none.
	 */
	String lastMessage(ServerPlayer player) {
		return player.f_8906_.sent.stream().filter(p -> p instanceof ClientboundSystemChatPacket)
				.map(p -> ((ClientboundSystemChatPacket) p).content().getString()).reduce((a, b) -> b).orElse(null);
	}

	/**
	 * The numbers trace the timing: at tick 39 nothing is at origin yet, and at tick 40 the OPEN
	 * block appears. Its record is armed from tick 80, which is the 40-tick placement plus 40
	 * more.
	 */
	@Test
	void placingLocksForFortyTicksThenSetsAnOpenTrapArmedFortyLater() {
		ServerPlayer player = withSack(0.5, 0.5);
		assertEquals(InteractionResult.CONSUME, use(player));
		assertTrue(TrapManager.isLocked(player));
		world.tick(39);
		assertTrue(level.m_8055_(origin).m_60795_());
		world.tick(1);
		assertTrue(level.m_8055_(origin).m_60713_(TrapSack.OPEN.get()));
		assertEquals(new TrapData.Entry(player.m_20148_(), 80L), TrapData.get(level).at(origin));
		assertTrue(player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSoundPacket s && s.sound() == SoundEvents.f_12490_.get()));
	}

	/**
	 * Four refusals in turn: eight traps already out, a spot within 5 blocks of a trap owned by
	 * someone else, a second use while a placement is pending, and a spot already holding STONE,
	 * which must be left as it was.
	 */
	@Test
	void placementIsRefusedWhenFullTooCloseBusyOrOnABadSpot() {
		ServerPlayer full = withSack(-9.5, 0.5);
		// Along x 10 the traps sit at z -16, -11, and on up to 19, exactly 5 apart, so the eight
		// records do not clash with each other.
		for (int i = 0; i < 8; i++) trap(new BlockPos(10, 64, -16 + 5 * i), full.m_20148_(), 0);
		assertEquals(InteractionResult.FAIL, use(full));
		assertEquals("All your traps are out", lastMessage(full));
		// Placement targets the user's own block, as the first test shows at origin. Here that
		// block is (12, -17), about 2.2 blocks from the trap at (10, -16).
		ServerPlayer near = withSack(12.5, -16.5);
		assertEquals(InteractionResult.FAIL, use(near));
		assertEquals("Too close to another trap (at least 5 blocks apart)", lastMessage(near));
		ServerPlayer busy = withSack(0.5, 0.5);
		use(busy);
		assertEquals(InteractionResult.FAIL, use(busy));
		level.m_7731_(new BlockPos(-5, 64, -5), TestWorld.STONE.m_49966_(), 3);
		// A player at -4.5, -4.5 stands in block (-5, -5), the one just given STONE.
		assertEquals(InteractionResult.FAIL, use(withSack(-4.5, -4.5)));
		assertTrue(level.m_8055_(new BlockPos(-5, 64, -5)).m_60713_(TestWorld.STONE));
	}

	/**
	 * The owner is 8.5 blocks away and still gets the sound. After the trap fires it is CLOSED.
	 * Moving the zombie to 3, 64, 3 is undone on the next tick, back to the block centre. After 1
	 * + 1 + 199 ticks, both the lock and m_20068_ are false.
	 */
	@Test
	void anArmedTrapHoldsALivingEntityGlowingAndHurtAndTellsTheOwner() {
		ServerPlayer owner = world.player(8.5, 8.5);
		TestWorld.Zombie zombie = trappedZombie(owner.m_20148_());
		assertTrue(level.m_8055_(origin).m_60713_(TrapSack.CLOSED.get()));
		assertEquals(10F, zombie.m_21223_());
		assertTrue(zombie.m_21023_(MobEffects.f_19619_) && zombie.m_20068_());
		assertTrue(owner.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSoundPacket s && s.sound() == SoundEvents.f_11668_));
		zombie.setPos(3, 64, 3);
		world.tick(1);
		assertEquals(new Vec3(0.5, 64, 0.5), zombie.m_20182_());
		world.tick(199);
		assertFalse(TrapManager.isLocked(zombie) || zombie.m_20068_());
	}

	/**
	 * An anonymous Projectile with a throwaway EntityType puts a non-living entity on the trap.
	 * m_142038_ is true one tick after arming and false again 60 ticks later.
	 */
	@Test
	void aNonLivingEntityGlowsForSixtyTicksThenGetsItsOldGlowBack() {
		EntityType<Projectile> arrowType = EntityType.Builder.<Projectile>of(null, MobCategory.MISC).sized(0.5F, 0.5F).build("arrow");
		Projectile arrow = new Projectile(arrowType, level) {};
		arrow.setPos(0.5, 64, 0.5);
		level.m_7967_(arrow);
		trap(origin, UUID.randomUUID(), 0);
		world.tick(1);
		assertTrue(arrow.m_142038_());
		world.tick(60);
		assertFalse(arrow.m_142038_());
	}

	/**
	 * Each trap lacks one condition. Origin is recorded but armed only from tick 1000. (5, 64, 0)
	 * is OPEN with no record. (10, 64, 0) is recorded and armed but already CLOSED. None locks its
	 * zombie, and origin stays OPEN.
	 */
	@Test
	void unarmedClosedOrUnrecordedTrapsDoNothing() {
		trap(origin, UUID.randomUUID(), 1000);
		BlockPos unrecorded = new BlockPos(5, 64, 0), closed = new BlockPos(10, 64, 0);
		level.m_7731_(unrecorded, TrapSack.OPEN.get().m_49966_(), 3);
		level.m_7731_(closed, TrapSack.CLOSED.get().m_49966_(), 3);
		TrapData.get(level).add(closed, UUID.randomUUID(), 0);
		List<TestWorld.Zombie> zombies = List.of(world.spawn(TestWorld.ZOMBIE, 0.5, 0.5),
				world.spawn(TestWorld.ZOMBIE, 5.5, 0.5), world.spawn(TestWorld.ZOMBIE, 10.5, 0.5));
		world.tick(1);
		zombies.forEach(zombie -> assertFalse(TrapManager.isLocked(zombie)));
		assertTrue(level.m_8055_(origin).m_60713_(TrapSack.OPEN.get()));
	}

	/**
	 * The trapped zombie has 10 health, and a 4-point hit from a player leaves 4. That means 6 was
	 * taken, which is 4 × 1.5, and the lock is released.
	 */
	@Test
	void aHitWithAnAttackerFreesTheTrappedForHalfAgainTheDamage() {
		ServerPlayer attacker = world.player(3.5, 0.5);
		TestWorld.Zombie zombie = trappedZombie(attacker.m_20148_());
		zombie.f_19802_ = 0;
		zombie.m_6469_(level.m_269111_().m_269075_(attacker), 4F);
		assertEquals(4F, zombie.m_21223_());
		assertFalse(TrapManager.isLocked(zombie));
	}

	@Test
	void aPlayerFreedMidPlacementIsLockedAgainForWhatRemains() {
		ServerPlayer placer = withSack(0.5, 0.5);
		use(placer);
		world.tick(10);
		BlockPos far = new BlockPos(10, 64, 10);
		trap(far, UUID.randomUUID(), 0);
		// Called directly, so the placer is caught by a trap 10 blocks away while 10 ticks into
		// the 40-tick placement.
		TrapManager.trigger(level, far, placer);
		placer.f_19802_ = 0;
		placer.m_6469_(level.m_269111_().m_269075_(world.player(5.5, 5.5)), 2F);
		// After the freeing hit, the stored lock ends at tick 40 with Trapped false. So the
		// placement hold resumes for the 30 ticks it had left, instead of simply ending.
		CompoundTag lock = placer.getPersistentData().m_128469_("ixvarel_trap_lock");
		assertEquals(40L, lock.m_128454_("Until"));
		assertFalse(lock.m_128471_("Trapped"));
	}

	/**
	 * EVENT_BUS.post returns true when a listener cancels the event. Teleporting is cancelled only
	 * for the locked zombie, and changeDimension gives null for it but moves the free zombie into
	 * the nether level.
	 */
	@Test
	void aLockedEntityCannotTeleportOrChangeDimension() {
		TestWorld.Zombie free = world.spawn(TestWorld.ZOMBIE, 9.5, 9.5), zombie = trappedZombie(UUID.randomUUID());
		ServerLevel nether = new ServerLevel(world.server, key("the_nether"), new HashMap<>());
		assertTrue(MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(zombie)));
		assertNull(zombie.changeDimension(nether));
		assertFalse(MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(free)));
		assertSame(nether, free.changeDimension(nether).m_9236_());
	}

	/**
	 * A sneaking use by a player who is not the owner still answers SUCCESS, and both break calls
	 * return false; the record survives all three. Only the owner's sneaking use removes both the
	 * block and the record.
	 */
	@Test
	void onlyTheOwnersSneakingUseReclaimsATrapAndClicksNeverBreakIt() {
		ServerPlayer owner = world.player(2.5, 0.5), other = world.player(0.5, 2.5);
		trap(origin, owner.m_20148_(), 1000);
		BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(origin), Direction.UP, origin, false);
		other.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, other.gameMode.useItemOn(other, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit));
		assertFalse(other.gameMode.handleBlockBreakAction(origin));
		assertFalse(other.gameMode.destroyBlock(origin));
		assertNotNull(TrapData.get(level).at(origin));
		owner.setShiftKeyDown(true);
		owner.gameMode.useItemOn(owner, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit);
		assertTrue(level.m_8055_(origin).m_60795_());
		assertNull(TrapData.get(level).at(origin));
	}

	/**
	 * Sacks sit in the hand, in slot 5 and on the cursor, with eight traps here and one in a
	 * second level. A sneaking use fails with m_146926_ at 90, and fails again at -90 while a
	 * zombie is at y 66. Once that zombie is removed, a sneaking use on the top of origin clears
	 * every record in both levels and sets TrapSackUsed to 0 in both other sacks.
	 */
	@Test
	void recallAtNothingRemovesEveryTrapInEveryLevelAndResyncsTheSacks() {
		ServerPlayer player = withSack(0.5, 0.5);
		player.m_150109_().setItem(5, new ItemStack(TrapSack.SACK.get()));
		player.f_36096_.setCarried(new ItemStack(TrapSack.SACK.get()));
		for (int i = 0; i < 8; i++) trap(new BlockPos(10, 64, -16 + 5 * i), player.m_20148_(), 0);
		ServerLevel nether = new ServerLevel(world.server, key("the_nether"), new HashMap<>());
		TrapData.get(nether).add(origin, player.m_20148_(), 0);
		world.tick(1);
		player.setShiftKeyDown(true);
		player.m_146926_(90);
		assertEquals(InteractionResult.FAIL, use(player));
		player.m_146926_(-90);
		TestWorld.Zombie above = world.spawn(TestWorld.ZOMBIE, 0.5, 0.5);
		above.setPos(0.5, 66, 0.5);
		assertEquals(InteractionResult.FAIL, use(player));
		above.m_146870_();
		assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(origin), Direction.UP, origin, false)));
		assertEquals(0, TrapData.get(level).count(player.m_20148_()) + TrapData.get(nether).count(player.m_20148_()));
		assertTrue(level.m_8055_(new BlockPos(10, 64, -16)).m_60795_());
		assertEquals(0, player.m_150109_().m_8020_(5).m_41783_().m_128451_("TrapSackUsed"));
		assertEquals(0, player.f_36096_.m_142621_().m_41783_().m_128451_("TrapSackUsed"));
	}

	/**
	 * The miner is two blocks south, aimed at origin, with the attack key held on the client. The
	 * trap is armed from Long.MAX_VALUE so it never fires. Health after each paired tick is 20 at
	 * tick 8, 18 at 9, 18 at 18 and 16 at 19, so 2 is lost at tick 9 and then every 10 ticks.
	 */
	@Test
	void holdingAttackOnATrapHurtsTheMinerAtNineTicksThenEveryTen() {
		ServerPlayer miner = world.player(0.5, 2.5);
		miner.m_146922_(180);
		miner.m_146926_(38);
		trap(origin, UUID.randomUUID(), Long.MAX_VALUE);
		Minecraft mc = client(miner);
		// The client level is separate from the server level, so it needs its own OPEN block at
		// origin.
		mc.f_91073_.m_7731_(origin, TrapSack.OPEN.get().m_49966_(), 3);
		mc.f_91077_ = new BlockHitResult(Vec3.m_82512_(origin), Direction.UP, origin, false);
		mc.f_91066_.f_92096_.setDown(true);
		float[] health = new float[20];
		for (int t = 1; t < 20; t++) {
			mc.tick();
			world.tick(1);
			health[t] = miner.m_21223_();
		}
		assertEquals(List.of(20F, 18F, 18F, 16F), List.of(health[8], health[9], health[18], health[19]));
		miner.m_146926_(-90);
		mc.tick();
		world.tick(1);
		// After one client tick aimed away, 20 server ticks with the aim back on the trap but no
		// client ticks cost no health.
		miner.m_146926_(38);
		world.tick(20);
		assertEquals(16F, miner.m_21223_());
	}

	/**
	 * Reuses the single Minecraft instance each time, giving it a fresh overworld ClientLevel and
	 * a LocalPlayer with the server player's profile.
	 */
	Minecraft client(ServerPlayer player) {
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91073_ = new ClientLevel(Level.OVERWORLD);
		mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_36316_());
		return mc;
	}

	/**
	 * A sack use followed by one client tick zeroes the input value f_108567_ and the player's
	 * movement. Once the 40-tick placement is over, an input of 1 survives the client tick.
	 */
	@Test
	void theClientZeroesMovementInputWhileToldItIsLocked() {
		ServerPlayer player = withSack(0.5, 0.5);
		LocalPlayer local = client(player).f_91074_;
		local.input.f_108567_ = 1F;
		local.m_20256_(new Vec3(1, 0, 0));
		use(player);
		Minecraft.m_91087_().tick();
		assertEquals(0F, local.input.f_108567_);
		assertEquals(Vec3.f_82478_, local.getDeltaMovement());
		world.tick(40);
		local.input.f_108567_ = 1F;
		Minecraft.m_91087_().tick();
		assertEquals(1F, local.input.f_108567_);
	}

	/**
	 * With 3 of the 8 traps out, the tooltip's first line counts 8 − 3 = 5 left, and the value
	 * from m_142159_ is built from the same 5 / 8.
	 */
	@Test
	void theSackShowsWhatIsLeftOfEight() {
		ServerPlayer player = withSack(0.5, 0.5);
		for (int i = 0; i < 3; i++) trap(new BlockPos(10, 64, 5 * i), player.m_20148_(), 1000);
		world.tick(1);
		ItemStack sack = player.getMainHandItem();
		assertEquals(8, sack.m_41720_().m_142158_(sack));
		assertEquals(Mth.m_14169_(5 / 8F / 3F, 1F, 1F), sack.m_41720_().m_142159_(sack));
		List<Component> tooltip = new ArrayList<>();
		sack.m_41720_().m_7373_(sack, level, tooltip, TooltipFlag.NORMAL);
		assertEquals("Traps left: 5 / 8", tooltip.get(0).getString());
	}

	/**
	 * Builds a dimension key from a bare name. Three tests use "the_nether" for a second level.
	 */
	static ResourceKey<Level> key(String name) {
		return ResourceKey.create(Registries.DIMENSION, new ResourceLocation(name));
	}

	/**
	 * The map given to the ServerLevel constructor acts as that level's saved data. Stopping the
	 * server writes the records under "ixvarel_traps", and a new level built on the same map reads
	 * the entry back.
	 */
	@Test
	void trapRecordsAreSavedAndLoadIntoALevelBuiltFromThem() {
		UUID owner = UUID.randomUUID();
		Map<String, CompoundTag> saved = new HashMap<>();
		TrapData.get(new ServerLevel(world.server, key("saved"), saved)).add(origin, owner, 80L);
		world.server.stopServer();
		assertTrue(saved.containsKey("ixvarel_traps"));
		assertEquals(new TrapData.Entry(owner, 80L), TrapData.get(new ServerLevel(world.server, key("loaded"), saved)).at(origin));
	}

	/**
	 * m_6667_ on the owner removes their trap here and their record in the nether level. Then, for
	 * a second trap, m_7471_ on the block below origin removes both the block and the record.
	 */
	@Test
	void theOwnersDeathClearsTheirTrapsEverywhereAndALostSupportClearsATrap() {
		ServerPlayer owner = world.player(10.5, 10.5);
		ServerLevel nether = new ServerLevel(world.server, key("the_nether"), new HashMap<>());
		trap(origin, owner.m_20148_(), 1000);
		TrapData.get(nether).add(origin, owner.m_20148_(), 0);
		owner.m_6667_(level.m_269111_().m_269264_());
		assertTrue(level.m_8055_(origin).m_60795_());
		assertEquals(0, TrapData.get(nether).count(owner.m_20148_()));
		trap(origin, UUID.randomUUID(), 1000);
		level.m_7471_(origin.m_7495_(), false);
		assertTrue(level.m_8055_(origin).m_60795_());
		assertNull(TrapData.get(level).at(origin));
	}

	/**
	 * After the player is removed, and again after ServerStoppedEvent, a new player with the same
	 * profile is not refused as busy and gets CONSUME at once. One tick after the respawn, the
	 * respawned player has been sent a packet of a class named LockPacket.
	 */
	@Test
	void logoutRespawnAndServerStopClearTheMemory() {
		ServerPlayer player = withSack(0.5, 0.5);
		use(player);
		world.server.m_6846_().remove(player);
		ServerPlayer back = new ServerPlayer(world.server, level, player.m_36316_());
		back.setPos(0.5, 64, 0.5);
		back.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TrapSack.SACK.get()));
		world.server.m_6846_().placeNewPlayer(back);
		assertEquals(InteractionResult.CONSUME, use(back));
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(world.server));
		ServerPlayer again = new ServerPlayer(world.server, level, player.m_36316_());
		again.setPos(0.5, 64, 0.5);
		again.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TrapSack.SACK.get()));
		assertEquals(InteractionResult.CONSUME, use(again));
		world.tick(41);
		ServerPlayer respawned = world.server.m_6846_().respawn(back, false);
		world.tick(1);
		assertTrue(respawned.f_8906_.sent.stream().anyMatch(p -> p.getClass().getSimpleName().equals("LockPacket")));
	}
}
