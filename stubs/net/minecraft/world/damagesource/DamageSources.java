// Stand-in, not the host.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource source(ResourceKey<DamageType> type) { return new DamageSource(type, null, null); }
	public DamageSource m_269264_() { return source(DamageTypes.GENERIC); }
	public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }

}
