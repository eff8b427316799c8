// Stand-in for Minecraft's ModelBlockRenderer (stubs/): records each model it renders.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    public record RenderedModel(BlockState state, RenderType renderType) {}

    public final List<RenderedModel> rendered = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float red, float green, float blue,
                            int packedLight, int packedOverlay, ModelData modelData, RenderType renderType) {
        // Only records the call; Minecraft's renderer draws the model's quads, this stub draws
        // nothing.
        rendered.add(new RenderedModel(state, renderType));
    }
}
