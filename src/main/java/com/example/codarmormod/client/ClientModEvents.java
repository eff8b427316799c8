/*
 * Wires the supply crate's client side into mod-bus events, only on the client distribution.
 * During client setup it binds the supply crate menu type to a factory building SupplyCrateScreen.
 * It attaches SupplyCrateRenderer to the supply crate block entity type and registers four extra
 * block models so they are loaded alongside the normal ones.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ModBlockEntities;
import com.example.codarmormod.client.renderer.SupplyCrateRenderer;
import com.example.codarmormod.world.inventory.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;

/**
 * Client-side setup is registered only on the physical client distribution.
 */
@Mod.EventBusSubscriber(modid = "codmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The binding is queued with enqueueWork because client setup handlers may run off the
        // main thread, and queued work runs on it.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.SUPPLY_CRATE_MENU.get(),
                    (menu, inventory, title) -> new SupplyCrateScreen(menu, inventory, title));
            LOGGER.debug("Registered CodArmor client screens");
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference is the provider the game calls with a renderer context when
        // building block entity renderers.
        event.registerBlockEntityRenderer(ModBlockEntities.SUPPLY_CRATE_BE.get(), SupplyCrateRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // The paths resolve under the codmod models folder, for example
        // models/block/supply_crate_0.json.
        event.register(new ResourceLocation("codmod", "block/supply_crate_0"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_1"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_2"));
        event.register(new ResourceLocation("codmod", "block/supply_crate_3"));
    }
}
