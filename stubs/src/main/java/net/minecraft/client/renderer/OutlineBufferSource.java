// Stand-in for Minecraft's OutlineBufferSource (stubs/): keeps the outline colour; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class OutlineBufferSource implements MultiBufferSource {
    private int color;

    public void m_109929_(int red, int green, int blue, int alpha) { color = alpha << 24 | red << 16 | green << 8 | blue; }

    public int color() { return color; }

    public void m_109928_() {
    }

    @Override
    public VertexConsumer m_6299_(RenderType type) { return new VertexConsumer() {}; }
}
