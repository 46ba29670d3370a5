// Stand-in, not the host.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.*;

public record TagKey<T>(ResourceLocation location, Set<ResourceKey<T>> members) {
}
