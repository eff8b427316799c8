/*
 * Declares the mod's menu types in a Forge deferred register, so the supply crate menu is created
 * during registry setup rather than at class load.
 */
package com.example.codarmormod.world.inventory;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    /**
     * Entries register only after this register is attached to the mod event bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "codmod");

    /**
     * IForgeMenuType.create expects a constructor taking window id, player inventory and a packet
     * buffer, so the client can rebuild the menu from extra data the server sends.
     */
    public static final RegistryObject<MenuType<SupplyCrateMenu>> SUPPLY_CRATE_MENU = MENUS.register("supply_crate_menu",
            () -> IForgeMenuType.create(SupplyCrateMenu::new));
}
