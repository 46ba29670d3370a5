// Stand-in, not the host.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.*;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final Abilities abilities = new Abilities();
	public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();

	protected Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level);
		gameProfile = profile;
		setUUID(profile.getId());
	}

	/**
	 * In this stub movement speed keeps the 0.7 default. Minecraft sets players to 0.1 and also
	 * adds attack speed and luck.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return createLivingAttributes().m_22268_(Attributes.ATTACK_DAMAGE, 1.0).add(ForgeMod.BLOCK_REACH.get());
	}

	public GameProfile m_36316_() { return gameProfile; }
	public Inventory m_150109_() { return inventory; }
	public ItemCooldowns m_36335_() { return cooldowns; }
	public boolean m_36326_() { return abilities.mayBuild; }
	public boolean m_7500_() { return abilities.instabuild; }
	public void m_5661_(Component message, boolean actionBar) {}
	@Override public String m_6302_() { return gameProfile.getName(); }
	@Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }

	private int slotOf(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.selected;
			case OFFHAND -> Inventory.OFFHAND_SLOT;
			default -> 34 + slot.ordinal();
		};
	}

	@Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slotOf(slot)); }
	@Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slotOf(slot), stack); }

	@Override public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		cooldowns.tick();
		inventory.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	/**
	 * In this stub the bare attack damage is dealt. Minecraft also scales it by attack cooldown
	 * and adds critical, enchantment and sweep effects.
	 */
	public void attack(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
		target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.ATTACK_DAMAGE));
	}
}
