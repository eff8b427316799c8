/*
 * Renders a supply crate block entity from its baked block model, using a block render dispatcher
 * taken from the renderer context. Each call turns the pose about the block's centre by the
 * state's HORIZONTAL_FACING, swaps in the block entity's texture variant, and renders that model.
 */
package com.example.codarmormod.client.renderer;

import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class SupplyCrateRenderer implements BlockEntityRenderer<SupplyCrateBlockEntity> {
    /**
     * Set once in the constructor; both the model lookup and the model render go through it.
     */
    private final BlockRenderDispatcher blockRenderer;

    public SupplyCrateRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.m_173584_();
    }

    @Override
    public void m_6922_(SupplyCrateBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = blockEntity.m_58900_();
        // Double check it's still a crate block to avoid crashes
        if (!(state.m_60734_() instanceof SupplyCrateBlock)) return;

        Direction facing = state.m_61143_(SupplyCrateBlock.HORIZONTAL_FACING);

        poseStack.m_85836_();
        
        // Move to center and rotate
        poseStack.m_85837_(0.5, 0, 0.5);
        // Maps facing to degrees, e.g. SOUTH gives 180 and EAST gives 270; any other Direction
        // constant falls to the default of 0.
        float rotationDegrees = switch (facing) {
            case NORTH -> 0f; case SOUTH -> 180f; case WEST -> 90f; case EAST -> 270f; default -> 0f;
        };
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationDegrees));
        // Undoes the half-block shift so the rotation pivots on the block's centre in x and z, not
        // its corner.
        poseStack.m_85837_(-0.5, 0, -0.5);

        int variant = blockEntity.getTextureVariant();
        ResourceLocation texture = TextureAtlas.f_118259_;

        // VARIANT is replaced with the block entity's texture variant, so that value, not the
        // placed state's, picks the model.
        BakedModel model = blockRenderer.m_110907_().m_110893_(state.m_61124_(SupplyCrateBlock.VARIANT, variant));
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(texture));
        
        // Packed light and overlay pass through unchanged.
        blockRenderer.m_110937_().renderModel(poseStack.m_85850_(), consumer, state, model, 1.0f, 1.0f, 1.0f, packedLight, packedOverlay, ModelData.EMPTY, RenderType.m_110452_(texture));
        
        poseStack.m_85849_();
    }
}
