/*
 * Registers the body armor model layer on the client mod event bus, and lazily builds one shared
 * BodyArmorModel from that layer; getArmorModel relies on the layer having been registered first.
 */
package com.example.codarmormod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientArmorEvents {

    // Слой модели бронежилета
    public static final ModelLayerLocation BODY_ARMOR_LAYER = new ModelLayerLocation(
            new ResourceLocation("codmod", "body_armor"), "main");

    /**
     * Cached instance, null until the first getArmorModel call and then reused for every later
     * call.
     */
    private static BodyArmorModel armorModel;

    public static BodyArmorModel getArmorModel() {
        if (armorModel == null) {
            // Built once from the model part looked up for BODY_ARMOR_LAYER, whose definition
            // registerLayerDefinitions supplies.
            armorModel = new BodyArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(BODY_ARMOR_LAYER));
        }
        return armorModel;
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Pairs the layer with createBodyLayer, which supplies its layer definition.
        event.registerLayerDefinition(BODY_ARMOR_LAYER, BodyArmorModel::createBodyLayer);
    }
}
