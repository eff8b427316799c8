// Stand-in for Forge's IForgeRegistry (stubs/): a registry's key and its entries by name.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    T getValue(ResourceLocation name);

    ResourceLocation getKey(T value);

    Set<ResourceLocation> getKeys();
}
