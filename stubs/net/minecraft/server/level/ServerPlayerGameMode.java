// Stand-in, not the host.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player);
		if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		player.setItemInHand(hand, result.getObject());
		return result.m_19089_();
	}

	/**
	 * Only the held item's use-on step runs here; Minecraft first lets the clicked block handle
	 * the click unless the player sneaks holding items.
	 */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hit.m_82425_());
		if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
		if (stack.m_41619_() || player.m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(player, hand, hit));
	}

	public boolean handleBlockBreakAction(BlockPos pos) {
		return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos)) && destroyBlock(pos);
	}

	/**
	 * Only the event and the block removal happen here; Minecraft also checks game mode and tool
	 * and drops items.
	 */
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.m_284548_();
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player))) return false;
		return level.m_7471_(pos, false);
	}
}
