// Stand-in for Minecraft's EntityRenderer (stubs/): records each entity it renders.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity> {
    private final List<Entity> rendered;

    EntityRenderer(List<Entity> rendered) { this.rendered = rendered; }

    public ResourceLocation m_5478_(T entity) { return new ResourceLocation("minecraft", "textures/entity/" + entity.getClass().getSimpleName().toLowerCase() + ".png"); }

    /**
     * Only records the entity, unlike Minecraft, which also draws the name tag when one should
     * show.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        rendered.add(entity);
    }
}
