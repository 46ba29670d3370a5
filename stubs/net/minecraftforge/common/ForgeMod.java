// Stand-in, not the host.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
	/**
	 * Null key, unlike Forge's.
	 */
	public static final RegistryObject<Attribute> BLOCK_REACH = RegistryObject.of(new Attribute("forge.block_reach", 4.5));
	private ForgeMod() {}
}
