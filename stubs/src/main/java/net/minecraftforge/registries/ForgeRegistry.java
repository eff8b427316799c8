// Stand-in for Forge's ForgeRegistry (stubs/): entries in registration order, one registry per key.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<T>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) k));
    }

    void add(ResourceLocation name, T value) {
        if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name);
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() { return key; }

    /**
     * Unknown names give null, while Forge's defaulted registries, such as blocks and items, give
     * their default entry.
     */
    @Override
    public T getValue(ResourceLocation name) { return entries.get(name); }

    @Override
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    /**
     * A live, modifiable view here, whereas Forge's is unmodifiable.
     */
    @Override
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
