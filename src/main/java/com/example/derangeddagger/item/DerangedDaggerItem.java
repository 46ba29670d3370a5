package com.example.derangeddagger.item;

import com.example.derangeddagger.ModItems;
import com.example.derangeddagger.effect.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DerangedDaggerItem extends Item {
	private static final int FRENZY_DURATION = 200;

	public DerangedDaggerItem(Properties properties) {
		super(properties);
	}

	public static boolean isHoldingDagger(Player player) {
		return player.getMainHandItem().is(ModItems.DERANGED_DAGGER.get());
	}

	/**
	 * Using the dagger starts Feral Frenzy at level 0. The cooldown put on the dagger when a
	 * frenzy ends is what gates the next one.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		if (!level.f_46443_) {
			player.m_7292_(new MobEffectInstance(ModEffects.FERAL_FRENZY.get(), FRENZY_DURATION, 0, false, true, true));
		}
		return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
	}
}
