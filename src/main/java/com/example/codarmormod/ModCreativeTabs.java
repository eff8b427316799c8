/*
 * Registers one creative-mode tab in the codmod namespace through a deferred register, so the tab
 * is built only when the registry event fires and not when the class loads. The builder lambdas
 * call get() on ModItems and ModBlocks registry objects only when the tab needs its icon or
 * contents, and by then those entries must already be registered. register must be called with the
 * mod event bus, or the tab never exists.
 */
package com.example.codarmormod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "codmod");

    /**
     * The outer supplier runs once at registration; the inner lambdas run later, so the get()
     * calls inside them never touch an unregistered object during class loading.
     */
    public static final RegistryObject<CreativeModeTab> COD_TAB = CREATIVE_MODE_TABS.register("cod_tab", () ->
            CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.BODY_ARMOR.get()))
                    .m_257941_(Component.m_237115_("itemGroup.codmod"))
                    .m_257501_((parameters, output) -> {
                        // Entries go to output in the order written here: gear and the supply
                        // crate, then the perks, then the UAV item.
                        output.m_246326_(ModItems.BODY_ARMOR.get());
                        output.m_246326_(ModItems.ARMOR_PLATE.get());
                        output.m_246326_(ModItems.STIM.get());
                        output.m_246326_(ModBlocks.SUPPLY_CRATE.get());

                        output.m_246326_(ModItems.TEMPERED_PERK.get());
                        output.m_246326_(ModItems.SPRINTER_PERK.get());
                        output.m_246326_(ModItems.MEDIC_PERK.get());
                        output.m_246326_(ModItems.CLIMBER_PERK.get());
                        output.m_246326_(ModItems.GHOST_PERK.get());
                        output.m_246326_(ModItems.SCOUT_PERK.get());
                        output.m_246326_(ModItems.GRENADIER_PERK.get());
                        output.m_246326_(ModItems.QUICK_FIX_PERK.get());
                        output.m_246326_(ModItems.ALERTNESS_PERK.get());
                        output.m_246326_(ModItems.SPECIALIST_PERK.get());

                        output.m_246326_(ModItems.UAV_ITEM.get());
                    })
                    .m_257652_());

    /**
     * Hooks the deferred register to the given bus; without this call the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
