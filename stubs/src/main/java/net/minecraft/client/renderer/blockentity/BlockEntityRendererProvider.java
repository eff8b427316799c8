// Stand-in for Minecraft's BlockEntityRendererProvider (stubs/).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /**
     * Holds only a dispatcher; Minecraft's Context holds more.
     */
    record Context(BlockRenderDispatcher blockRenderDispatcher) {
        public BlockRenderDispatcher m_173584_() { return blockRenderDispatcher; }
    }
}
