// Stand-in, not the host.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final Options f_91066_ = new Options();
	public HitResult f_91077_;
	public static Minecraft m_91087_() { return INSTANCE; }

	/**
	 * Only posts the start and end client tick events around a MovementInputUpdateEvent; the real
	 * tick runs the whole client.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, f_91074_.input));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	public void startAttack() {
		if (f_91074_ != null && (f_91077_ == null || f_91077_.m_6662_() == HitResult.Type.MISS))
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(f_91074_));
	}
}
