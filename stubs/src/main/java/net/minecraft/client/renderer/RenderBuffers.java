// Stand-in for Minecraft's RenderBuffers (stubs/): only what CodArmor uses.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final OutlineBufferSource outline = new OutlineBufferSource();

    public OutlineBufferSource m_110109_() { return outline; }
}
