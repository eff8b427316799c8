/*
 * Defines a humanoid armor model whose only geometry is a chest rig built from boxes under the
 * body part. createBodyLayer builds the mesh. The standard head, hat, arm and leg parts are
 * registered with no cubes so the HumanoidModel constructor can find each part by name. The body
 * carries an armor group with nine flat boxes plus eight angled side pieces. The render override
 * then draws from a single part instead of the whole humanoid.
 */
package com.example.codarmormod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class BodyArmorModel extends HumanoidModel<LivingEntity> {

    public BodyArmorModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // These parts have no cubes and exist only because the parent model looks them up by name;
        // leaving one out would make that lookup in the parent constructor fail.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The armor group is pivoted 3 units down and 1.5 units along negative z from the body
        // origin, and each box below is placed relative to that pivot with its own texture origin.
        // The two 9 by 8 boxes at z -1.8 and z 3.0 form the two large faces.
        PartDefinition armor = body.m_171599_("armor", CubeListBuilder.m_171558_().m_171514_(18, 23).m_171488_(-3.0F, -1.8F, -2.0F, 6.0F, 2.8F, 1.1F, new CubeDeformation(0.0F))
                .m_171514_(0, 34).m_171488_(-1.0F, 3.0F, -3.2F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-4.5F, 0.0F, -1.8F, 9.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 9).m_171488_(-4.5F, 0.0F, 3.0F, 9.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 18).m_171488_(-3.9F, -3.0F, -1.6F, 7.8F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 0).m_171488_(-3.9F, -3.0F, 2.7F, 7.8F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 5).m_171488_(-3.8F, -3.0F, -1.3F, 2.0F, 1.0F, 4.8F, new CubeDeformation(0.0F))
                .m_171514_(20, 11).m_171488_(1.8F, -3.0F, -1.3F, 2.0F, 1.0F, 4.8F, new CubeDeformation(0.0F))
                .m_171514_(0, 18).m_171488_(-4.0F, 2.0F, -2.4F, 8.0F, 6.0F, 0.6F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 3.0F, -1.5F));

        // The eight rotated pieces come in mirrored pairs: r1/r2, r3/r6, r4/r5 and r7/r8 use
        // opposite x positions and opposite yaw of 0.3927 rad, about 22.5 degrees. Each pair's box
        // x range is mirrored as well (0 to 1.1 against -1.1 to 0 for the first pair), so the rig
        // stays left-right symmetric.
        armor.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(32, 29).m_171488_(0.0F, -4.1F, 0.0F, 1.1F, 4.1F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-5.0F, 8.0F, -1.6F, 0.0F, -0.3927F, 0.0F));
        armor.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(32, 23).m_171488_(-1.1F, -4.1F, 0.0F, 1.1F, 4.1F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(5.0F, 8.0F, -1.6F, 0.0F, 0.3927F, 0.0F));
        armor.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(8, 25).m_171488_(1.0F, -5.5F, 0.0F, 1.0F, 5.5F, 3.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-5.4F, 8.0F, -2.2F, 0.0F, -0.3927F, 0.0F));
        armor.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(16, 27).m_171488_(1.0F, -5.5F, -0.5F, 1.0F, 5.5F, 2.9F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-6.4F, 8.0F, 1.8F, 0.0F, 0.3927F, 0.0F));
        armor.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(24, 27).m_171488_(-2.0F, -5.5F, -0.5F, 1.0F, 5.5F, 2.9F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(6.4F, 8.0F, 1.8F, 0.0F, -0.3927F, 0.0F));
        armor.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(-2.0F, -5.5F, 0.0F, 1.0F, 5.5F, 3.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(5.4F, 8.0F, -2.2F, 0.0F, 0.3927F, 0.0F));
        armor.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(6, 34).m_171488_(0.0F, -5.0F, 0.0F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(1.5F, 8.0F, -3.2F, 0.0F, -0.3927F, 0.0F));
        armor.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(34, 5).m_171488_(-2.0F, -5.0F, 0.0F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-1.5F, 8.0F, -3.2F, 0.0F, 0.3927F, 0.0F));

        // The texture sheet size is given as 64 by 64, the space in which the texture origins
        // above are laid out.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * The colour and alpha arguments are passed through unchanged, so any tint the caller applies
     * reaches every cube drawn from that part.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Рендерим только кирасу, закреплённую на теле.
        this.f_102810_.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
