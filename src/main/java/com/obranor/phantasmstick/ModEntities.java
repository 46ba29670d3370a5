/*
 * Registers the decoy entity type, a misc-category mob 0.6 wide and 1.8 tall made by DecoyEntity's
 * constructor, and answers the attribute event with DecoyEntity's attribute set. The annotation
 * subscribes the static handler on the mod bus, and the event comes after registration, so
 * DECOY.get() is ready when it runs.
 */
package com.obranor.phantasmstick;

import com.obranor.phantasmstick.content.DecoyEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * A mob can't be made without its attributes, so the decoy's are handed over on the mod bus.
 */
@Mod.EventBusSubscriber(modid = PhantasmStick.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PhantasmStick.MODID);

	public static final RegistryObject<EntityType<DecoyEntity>> DECOY = REGISTER.register("decoy",
		() -> EntityType.Builder.of(DecoyEntity::new, MobCategory.MISC).sized(0.6F, 1.8F).build("decoy"));

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(DECOY.get(), DecoyEntity.createAttributes().build());
	}

	private ModEntities() {
	}
}
