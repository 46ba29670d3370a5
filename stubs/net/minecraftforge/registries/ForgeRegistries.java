// Stand-in, not the host.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new Store<>(Registries.BLOCK);
	public static final IForgeRegistry<Item> ITEMS = new Store<>(Registries.ITEM);
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Store<>(Registries.f_256929_);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Store<>(Registries.ENTITY_TYPE);
	public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Store<>(Registries.BLOCK_ENTITY_TYPE);
	public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new Store<>(Registries.CREATIVE_MODE_TAB);
	/**
	 * Only these six registries exist in this stub, while Forge provides many more, such as sound
	 * events and fluids.
	 */
	public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, MOB_EFFECTS, ENTITY_TYPES, BLOCK_ENTITY_TYPES, CREATIVE_MODE_TABS);

	@SuppressWarnings("unchecked")
	public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		for (IForgeRegistry<?> registry : ALL) if ((Object) registry.getRegistryKey() == key) return (IForgeRegistry<V>) registry;
		throw new IllegalArgumentException("No registry " + key);
	}

	private static final class Store<V> implements IForgeRegistry<V> {
		private final ResourceKey<Registry<V>> key;
		private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

		@SuppressWarnings("unchecked")
		Store(ResourceKey<? extends Registry<?>> key) { this.key = (ResourceKey<Registry<V>>) key; }

		@Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

		@Override public void register(ResourceLocation id, V value) {
			if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
		}

		/**
		 * An unknown id gives null here, while Forge's defaulted registries, such as blocks and
		 * items, give their default entry.
		 */
		@Override public V getValue(ResourceLocation id) { return entries.get(id); }

		@Override public ResourceLocation getKey(V value) {
			for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
			return null;
		}

		@Override public Map<ResourceLocation, V> getEntries() { return entries; }
	}

	private ForgeRegistries() {}
}
