// Stand-in for Minecraft's HumanoidModel (stubs/): only what CodArmor uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart f_102810_;

    public HumanoidModel(ModelPart root) { this.f_102810_ = root.m_171324_("body"); }

    /**
     * Renders only the body, unlike Minecraft, which also renders head, hat, arms and legs.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        f_102810_.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
