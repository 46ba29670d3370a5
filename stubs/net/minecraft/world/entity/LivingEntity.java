// Stand-in, not the host.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private boolean jumping;
	private DamageSource lastDamageSource;
	public float f_20883_, f_20885_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type).createInstances();
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(Attributes.f_22284_);
	}

	@Override protected void m_8097_() {}
	@Override protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }
	@Override protected void m_7378_(CompoundTag tag) { health = (float) tag.m_128459_("Health"); }
	public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

	public double m_21133_(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getDescriptionId());
		return instance.getValue();
	}

	public float getMaxHealth() { return (float) m_21133_(Attributes.f_22276_); }
	public float m_21223_() { return health; }
	public void m_21153_(float health) { this.health = Math.max(0F, Math.min(health, getMaxHealth())); }
	@Override public boolean m_6084_() { return super.m_6084_() && health > 0F; }
	@Override public boolean m_6087_() { return !isRemoved(); }
	public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
	public boolean hasEffect(MobEffect effect) { return m_21023_(effect); }
	public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

	/**
	 * In this stub no MobEffectEvent is posted and there is no check on whether the entity may
	 * take the effect. Minecraft with Forge runs that check and posts an Added event.
	 */
	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance current = activeEffects.get(instance.m_19544_());
		if (current == null) {
			activeEffects.put(instance.m_19544_(), instance);
			return true;
		}
		return current.update(instance);
	}

	/**
	 * In this stub no cancelable MobEffectEvent.Remove is posted before removal, unlike Forge.
	 */
	public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
	public boolean removeEffect(MobEffect effect) { return m_21195_(effect); }

	protected void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
			if (activeEffects.get(instance.m_19544_()) != instance || instance.tick()) continue;
			if (!m_9236_().f_46443_) MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
			activeEffects.remove(instance.m_19544_(), instance);
		}
	}

	@Override public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source) || m_9236_().f_46443_ || !m_6084_()) return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		// In this stub every hit during the cooldown window is rejected. Minecraft lets a stronger
		// hit deal the difference over the last one, and it also applies armor and posts
		// LivingDamageEvent.
		if (f_19802_ > 10) return false;
		f_19802_ = 20;
		lastDamageSource = source;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0F) return false;
		m_21153_(health - hurt.getAmount());
		Entity attacker = source.m_7639_();
		if (attacker != null) knockback(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
		if (health <= 0F) m_6667_(source);
		return true;
	}

	/**
	 * In this stub the push is added to the current motion as it stands. Minecraft first halves
	 * that motion, adds upward lift on the ground and scales the push by knockback resistance.
	 */
	public void knockback(double strength, double x, double z) {
		LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength);
		if (MinecraftForge.EVENT_BUS.post(event) || Math.abs(x) + Math.abs(z) < 1.0E-5) return;
		double length = Math.sqrt(x * x + z * z);
		m_20256_(getDeltaMovement().m_82520_(-x / length * event.getStrength(), 0, -z / length * event.getStrength()));
	}

	public void m_6667_(DamageSource source) {
		lastDamageSource = source;
		MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
	}

	public DamageSource getLastDamageSource() { return lastDamageSource; }
	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
	public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() { return m_21120_(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return m_21120_(InteractionHand.OFF_HAND); }

	@Override public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
		super.m_8119_();
		aiStep();
	}

	@Override public void baseTick() {
		super.baseTick();
		if (f_19802_ > 0) f_19802_--;
		tickEffects();
	}

	protected void aiStep() {
		if (jumping && m_20096_()) jumpFromGround();
		m_6138_();
	}

	public void setJumping(boolean jumping) { this.jumping = jumping; }

	/**
	 * In this stub the jump is a flat 0.42, with no jump boost or block jump factor as in
	 * Minecraft.
	 */
	public void jumpFromGround() {
		m_20256_(getDeltaMovement().m_82520_(0, 0.42, 0));
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}

	protected void m_6138_() {}
}
