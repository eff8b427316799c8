// Stand-in for Minecraft's BlockRenderDispatcher (stubs/): only what CodArmor uses.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final BlockModelShaper shaper = new BlockModelShaper();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BlockModelShaper m_110907_() { return shaper; }

    public ModelBlockRenderer m_110937_() { return modelRenderer; }
}
