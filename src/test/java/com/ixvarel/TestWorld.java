/*
 * Builds each test's ground: the static block loads mods once and gives the test zombie default
 * attributes, the constructor makes a server with an overworld level and lays stone, and helpers
 * place players and mobs at y 64, advance ticks and undo client state.
 */
package com.ixvarel;

import java.util.*;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModLoader;

/** A loaded mod, a server with one level and a stone floor at y 63, as the tests' common ground. */
public class TestWorld {
	/**
	 * A bare Block used only for its default state in the floor.
	 */
	public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
	public static final EntityType<Zombie> ZOMBIE = EntityType.Builder.of(Zombie::new, MobCategory.MONSTER).build("zombie");
	public final MinecraftServer server;
	public final ServerLevel level;

	/**
	 * A minimal PathfinderMob with the public constructor that Zombie::new needs.
	 */
	public static class Zombie extends PathfinderMob {
		public Zombie(EntityType<Zombie> type, Level level) { super(type, level); }
	}

	static {
		ModLoader.loadMods();
		// A mob can't be made without attributes, so ZOMBIE gets the base mob set from m_21552_().
		DefaultAttributes.put(ZOMBIE, Mob.m_21552_().build());
	}

	public TestWorld() {
		server = new MinecraftServer();
		level = new ServerLevel(server, Level.OVERWORLD, new HashMap<>());
		// Lays 41 by 41 stone blocks, x and z from -20 to 20, at y 63 under every spawn point.
		for (int x = -20; x <= 20; x++)
			for (int z = -20; z <= 20; z++) level.m_7731_(new BlockPos(x, 63, z), STONE.m_49966_(), 3);
	}

	public ServerPlayer player(double x, double z) {
		ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Steve"));
		player.setPos(x, 64, z);
		// placeNewPlayer adds the player to the server's list, which the outline test later
		// removes it from.
		server.m_6846_().placeNewPlayer(player);
		return player;
	}

	public <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
		T mob = type.m_20615_(level);
		mob.setPos(x, 64, z);
		level.m_7967_(mob);
		return mob;
	}

	/** Stops the server and clears what a test set on the client. */
	public void close() {
		server.stopServer();
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91073_ = null;
		mc.f_91074_ = null;
		mc.f_91077_ = null;
		// Releases a key left held in the client options, so no input carries into the next test.
		mc.f_91066_.f_92096_.setDown(false);
	}

	public void tick(int ticks) {
		// Each call advances the server by exactly the given number of ticks; zero does nothing.
		for (int i = 0; i < ticks; i++) server.tickServer();
	}
}
