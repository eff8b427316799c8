/*
 * Checks what loading the mod registers: fifteen codmod items with supply_crate registered last,
 * the creative tab's exact item order, the codarmor command root, ModConfigScreen from the config
 * screen factory, and SupplyCrateRenderer for the crate block entity.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.codarmormod.client.renderer.SupplyCrateRenderer;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends ModFixture {

    @Test
    void loadingRegistersItemsTabCommandsConfigScreenAndRenderer() {
        List<String> items = ForgeRegistries.ITEMS.getKeys().stream()
                .filter(id -> id.getNamespace().equals("codmod")).map(ResourceLocation::getPath).toList();
        // The count and the last entry follow the item registry's key order, so adding or
        // reordering an item changes both expectations.
        assertEquals(15, items.size());
        assertEquals("supply_crate", items.get(items.size() - 1));

        // The tab list must match in full, order included, so placing a new item anywhere in the
        // tab changes this list.
        List<String> tab = ModCreativeTabs.COD_TAB.get().displayItems().stream()
                .map(ItemStack::m_41720_).map(item -> ForgeRegistries.ITEMS.getKey(item).getPath()).toList();
        assertEquals(List.of("body_armor", "armor_plate", "stim", "supply_crate", "tempered_perk", "sprinter_perk",
                "medic_perk", "climber_perk", "ghost_perk", "scout_perk", "grenadier_perk", "quick_fix_perk",
                "alertness_perk", "specialist_perk", "uav"), tab);

        assertNotNull(server.getCommandDispatcher().getRoot().getChild("codarmor"));
        // The factory is applied with a null parent and must still produce the screen.
        assertInstanceOf(com.example.codarmormod.client.ModConfigScreen.class, ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(CLIENT, null));
        assertInstanceOf(SupplyCrateRenderer.class, CLIENT.blockEntityRenderer(ModBlockEntities.SUPPLY_CRATE_BE.get()));
    }
}
