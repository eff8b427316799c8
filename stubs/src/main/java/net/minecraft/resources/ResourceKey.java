// Stand-in for Minecraft's ResourceKey (stubs/): names a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> registry(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
