/*
 * Sets up the codmod mod. Its constructor attaches the item, block, block-entity, menu, sound and
 * creative-tab registers to the mod event bus, then registers the client and server configs, and
 * on the client only adds a config screen. Because the class is subscribed to the mod bus, the
 * static onCommonSetup receives the common setup event and hands network message registration to
 * enqueueWork.
 */
package com.example.codarmormod;

import com.example.codarmormod.client.ModConfigScreen;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.world.inventory.ModMenus;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("codmod")
@Mod.EventBusSubscriber(modid = "codmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CodArmorMod {

    public CodArmorMod() {
        // Each register must be attached here, while the mod is being constructed, so its entries
        // are created when the bus fires registry events, before anything calls get() on them.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        // The nested lambdas keep ModConfigScreen from being loaded unless the dist is the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ModConfigScreen(parent))));
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModMessages::register);
    }
}
