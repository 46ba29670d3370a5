// Stand-in, not the host.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
	private AABB bb;
	private float yRot, xRot;
	private boolean noGravity, glowing, invulnerable, removed, shiftKeyDown, sprinting;
	private Entity vehicle;
	private Component customName;
	private CompoundTag persistentData;
	protected final SynchedEntityData f_19804_;
	public int tickCount;
	public int f_19802_;
	public float f_19789_, fallDistance;
	public boolean f_19864_;
	public boolean f_19794_;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		f_19804_ = new SynchedEntityData(this);
		m_8097_();
		setPos(0, 0, 0);
	}

	protected abstract void m_8097_();
	protected abstract void m_7378_(CompoundTag tag);
	protected abstract void m_7380_(CompoundTag tag);
	public int m_19879_() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID m_20148_() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public String m_20149_() { return uuid.toString(); }
	public String m_6302_() { return m_20149_(); }
	public Level m_9236_() { return level; }
	public Level level() { return m_9236_(); }
	public void setLevel(Level level) { this.level = level; }
	public boolean isRemoved() { return removed; }
	public boolean m_6084_() { return !removed; }

	public void m_146870_() {
		removed = true;
		level.removeEntity(this);
	}

	public Vec3 m_20182_() { return position; }
	public Vec3 position() { return m_20182_(); }
	public double m_20185_() { return position.x; }
	public double m_20186_() { return position.y; }
	public double m_20189_() { return position.z; }
	public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		double half = type.getWidth() / 2.0;
		bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public void m_146884_(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
	}

	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	/**
	 * The offset is added with no collision here; Minecraft's move resolves collisions against
	 * blocks and entities.
	 */
	public void m_6478_(MoverType mover, Vec3 movement) { m_146884_(position.m_82549_(movement)); }
	public AABB m_20191_() { return bb; }
	public AABB getBoundingBox() { return m_20191_(); }
	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = xRot; }
	public Direction m_6350_() { return Direction.fromYRot(yRot); }
	public float m_20192_() { return type.getHeight() * 0.85F; }
	public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); }

	/**
	 * partialTick is ignored, so the current rotation is used; Minecraft interpolates from the
	 * previous tick's rotation.
	 */
	public Vec3 m_20252_(float partialTick) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/**
	 * The fluids flag is ignored here; in Minecraft it decides whether the ray stops at fluids.
	 */
	public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
		Vec3 eye = m_146892_();
		return level.clip(eye, eye.m_82549_(m_20252_(partialTick).m_82490_(distance)));
	}

	public double m_20280_(Entity other) { return position.m_82557_(other.position); }
	public double distanceToSqr(Entity other) { return m_20280_(other); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void m_20256_(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

	/**
	 * Ground contact is computed from the block just below on every call; Minecraft returns a flag
	 * set during movement.
	 */
	public boolean m_20096_() {
		BlockPos below = BlockPos.m_274446_(position.m_82520_(0, -1.0E-3, 0));
		return !level.m_8055_(below).getCollisionShape(level, below).isEmpty();
	}

	public boolean m_6144_() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
	public boolean m_5833_() { return false; }
	public boolean m_20159_() { return vehicle != null; }
	public void m_8127_() { vehicle = null; }
	public boolean m_20068_() { return noGravity; }
	public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
	public boolean m_142038_() { return glowing; }
	public void m_146915_(boolean glowing) { this.glowing = glowing; }
	public void m_20225_(boolean invulnerable) { this.invulnerable = invulnerable; }
	/**
	 * The source is ignored here; Minecraft lets sources that bypass invulnerability through.
	 */
	public boolean m_6673_(DamageSource source) { return removed || invulnerable; }

	public boolean m_6469_(DamageSource source, float amount) {
		if (!m_6673_(source)) f_19864_ = true;
		return false;
	}

	public DamageSources m_269291_() { return level.m_269111_(); }
	public boolean m_6087_() { return false; }
	public boolean m_6094_() { return false; }
	public boolean m_5829_() { return false; }
	public void m_6593_(Component name) { customName = name; }
	public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }

	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	public void m_8119_() {
		baseTick();
		if (!level.f_46443_) checkInsideBlocks();
	}

	/**
	 * Only the tick counter advances here; Minecraft's base tick also handles fire, fluids,
	 * portals and freezing.
	 */
	public void baseTick() { tickCount++; }

	protected void checkInsideBlocks() {
		AABB box = bb.m_82400_(-1.0E-7);
		for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
			for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
				for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = level.m_8055_(pos);
					state.m_60734_().m_7892_(state, level, pos, this);
					if (removed) return;
				}
		if (m_20096_()) {
			BlockPos on = BlockPos.m_274446_(position.m_82520_(0, -0.2, 0));
			BlockState state = level.m_8055_(on);
			state.m_60734_().m_141947_(level, on, state, this);
		}
	}

	/**
	 * The same instance moves and is returned; Minecraft creates a copy in the destination and
	 * removes this entity.
	 */
	public Entity changeDimension(ServerLevel destination) {
		if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.m_46472_()))) return null;
		moveToLevel(destination);
		return this;
	}

	protected void moveToLevel(Level destination) {
		level.removeEntity(this);
		level = destination;
		destination.m_7967_(this);
	}
}
