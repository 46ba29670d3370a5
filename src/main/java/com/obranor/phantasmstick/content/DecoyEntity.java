/*
 * A player-shaped mob that stands in for its owner. It takes the owner's equipment and identity,
 * holds its position, and can be turned to face a point. Owner UUID and name live in synced entity
 * data, so both sides read the same values. The sigil position is a plain field, and all three are
 * written to and read back from the saved tag. The mud sigil block entity creates and aims it, and
 * the phantasm stick finds it by owner UUID and removes it after a teleport.
 */
package com.obranor.phantasmstick.content;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DecoyEntity extends Mob {

    /**
     * Both keys get their defaults in m_8097_ (empty Optional and empty string), which has to run
     * before setOwner or the getters touch them.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(DecoyEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<String> OWNER_NAME =
            SynchedEntityData.m_135353_(DecoyEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Position of the sigil that spawned this decoy. It stays null until setSigilPos and is only
     * written to the tag when set.
     */
    private BlockPos sigilPos;

    public DecoyEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(OWNER_NAME, "");
    }

    /**
     * Null inputs become Optional.empty() and "", so the getters never return null. The custom
     * name is only set for a non-empty name, so an earlier custom name survives a blank one.
     */
    public void setOwner(UUID ownerUUID, String ownerName) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(ownerUUID));
        String name = ownerName == null ? "" : ownerName;
        this.f_19804_.m_135381_(OWNER_NAME, name);
        if (!name.isEmpty()) {
            this.m_6593_(Component.m_237113_(name));
        }
    }

    public Optional<UUID> getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID);
    }

    public String getOwnerName() {
        return this.f_19804_.m_135370_(OWNER_NAME);
    }

    /**
     * Shows the owner's name when one is recorded and otherwise falls back to the superclass name,
     * for example for a decoy whose owner was offline and had no saved name.
     */
    @Override
    public Component m_7755_() {
        String name = getOwnerName();
        if (!name.isEmpty()) {
            return Component.m_237113_(name);
        }
        return super.m_7755_();
    }

    /**
     * Stores m_41777_ of each non-empty slot. Empty slots are skipped, so whatever the decoy
     * already held there stays. The owner UUID and profile name are recorded last.
     */
    public void mirrorFrom(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            if (!stack.m_41619_()) {
                this.m_8061_(slot, stack.m_41777_());
            }
        }
        this.setOwner(player.m_20148_(), player.m_36316_().getName());
    }

    public void setSigilPos(BlockPos pos) {
        this.sigilPos = pos;
    }

    public BlockPos getSigilPos() {
        return this.sigilPos;
    }

    /**
     * Aims from eye height, with yaw = atan2(-dx, dz) and pitch = atan2(-dy, horizontal distance)
     * in degrees. For a target 1 block along +x at eye level, dx=1, dz=0 and dy=0, which gives yaw
     * -90 and pitch 0. Both f_20883_ and f_20885_ are then set from the new yaw so they match it.
     */
    public void lookAtTarget(Vec3 target) {
        Vec3 eye = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 dir = target.m_82546_(eye);
        double yaw = Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
        double pitch = Math.toDegrees(Math.atan2(-dir.f_82480_, Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_)));
        this.m_146922_((float) yaw);
        this.m_146926_((float) pitch);
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
    }

    @Override
    protected void m_8099_() {
        // no AI
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    protected void m_6138_() {
        // pushes nothing
    }

    /**
     * The normal tick runs first, then velocity is zeroed and a zero-length move is made, so
     * nothing gathered during the tick moves the decoy.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Freeze in place; sigil owns it.
        this.m_20256_(Vec3.f_82478_);
        this.m_6478_(MoverType.SELF, Vec3.f_82478_);
    }

    /**
     * The owner UUID is only written when present, while the name is always written, possibly
     * empty.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        this.getOwnerUUID().ifPresent(uuid -> tag.m_128362_("owner", uuid));
        tag.m_128359_("ownerName", this.getOwnerName());
        if (this.sigilPos != null) {
            tag.m_128356_("sigilPos", this.sigilPos.m_121878_());
        }
    }

    /**
     * Mirrors m_7380_. A tag without an owner UUID leaves the current synced value in place, and a
     * non-empty name restores the custom name. sigilPos stays null when no packed position was
     * saved.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("owner")) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("owner")));
        }
        String name = tag.m_128461_("ownerName");
        this.f_19804_.m_135381_(OWNER_NAME, name);
        if (!name.isEmpty()) {
            this.m_6593_(Component.m_237113_(name));
        }
        if (tag.m_128441_("sigilPos")) {
            this.sigilPos = BlockPos.m_122022_(tag.m_128454_("sigilPos"));
        }
    }
}
