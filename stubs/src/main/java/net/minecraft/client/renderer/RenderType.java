// Stand-in for Minecraft's RenderType (stubs/): a named render type and its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110491_(ResourceLocation texture) { return new RenderType("outline", texture); }

    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
}
