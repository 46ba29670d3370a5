// Stand-in, not the host.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

/**
 * Holds blocks, block entities and entities in plain collections with no chunks, and positions
 * never set read as air.
 */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final WorldBorder worldBorder = new WorldBorder();
	private final DamageSources damageSources = new DamageSources();
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.f_46443_ = clientSide;
	}

	public boolean isClientSide() { return f_46443_; }
	public ResourceKey<Level> m_46472_() { return dimension; }
	public long m_46467_() { return gameTime; }
	public WorldBorder m_6857_() { return worldBorder; }
	public DamageSources m_269111_() { return damageSources; }
	/**
	 * Build limits are fixed at -64 and 320 for every dimension, unlike the real Level, which
	 * reads them from the dimension type.
	 */
	public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < -64 || pos.m_123342_() >= 320; }
	public boolean m_46805_(BlockPos pos) { return !m_151570_(pos); }
	@Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
	@Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }
	@Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

	/**
	 * Flags are never read, so neighbour shape updates always run and recurse with no depth limit,
	 * unlike the real Level.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (m_151570_(pos)) return false;
		pos = pos.m_7949_();
		BlockState old = m_8055_(pos);
		if (old.equals(state)) return false;
		old.m_60734_().m_6810_(old, this, pos, state, false);
		if (state.m_60795_()) blocks.remove(pos);
		else blocks.put(pos, state);
		if (state.m_60734_() instanceof EntityBlock block && !old.m_60713_(state.m_60734_())) {
			BlockEntity blockEntity = block.newBlockEntity(pos, state);
			if (blockEntity != null) {
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		for (Direction direction : Direction.values()) {
			BlockPos neighbour = pos.relative(direction);
			BlockState neighbourState = m_8055_(neighbour);
			BlockState updated = neighbourState.m_60734_().m_7417_(neighbourState, direction.getOpposite(), state, this, neighbour, pos);
			if (!updated.equals(neighbourState)) m_7731_(neighbour, updated, flags);
		}
		return true;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
	/**
	 * Always places air and ignores moving, while the real Level places the block of the fluid at
	 * that position.
	 */
	public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity removed = blockEntities.remove(pos);
		if (removed != null) removed.setRemoved();
	}

	public boolean m_7967_(Entity entity) {
		entity.setLevel(this);
		return entities.add(entity);
	}

	public void removeEntity(Entity entity) { entities.remove(entity); }

	public Entity m_6815_(int id) {
		for (Entity entity : entities) if (entity.m_19879_() == id) return entity;
		return null;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
		return found;
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
	}

	public abstract void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	public BlockHitResult clip(Vec3 from, Vec3 to) {
		Vec3 delta = to.m_82546_(from);
		int steps = (int) Math.ceil(delta.length() * 16) + 1;
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			BlockPos pos = BlockPos.m_274446_(from.m_82549_(delta.m_82490_((double) i / steps)));
			if (pos.equals(last)) continue;
			last = pos;
			BlockPos at = pos;
			Optional<Vec3> hit = m_8055_(pos).getShape(this, pos).toAabbs().stream()
					.map(box -> box.move(at.m_123341_(), at.m_123342_(), at.m_123343_()).clip(from, to))
					.flatMap(Optional::stream).min((a, b) -> Double.compare(from.m_82557_(a), from.m_82557_(b)));
			if (hit.isPresent()) return new BlockHitResult(hit.get(), Direction.getNearest(-delta.x, -delta.y, -delta.z), pos, false);
		}
		return BlockHitResult.miss(to, Direction.getNearest(delta.x, delta.y, delta.z), BlockPos.m_274446_(to));
	}
}
