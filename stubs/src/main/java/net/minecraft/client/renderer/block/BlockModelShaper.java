// Stand-in for Minecraft's BlockModelShaper (stubs/): a model for each block state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    public BakedModel m_110893_(BlockState state) { return new BakedModel() {}; }
}
