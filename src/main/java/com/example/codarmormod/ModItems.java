/*
 * Declares the mod's items through a deferred register in the codmod namespace. Each field holds a
 * RegistryObject whose item is built only after register hooks ITEMS to the bus and the registry
 * event fires. Body armor is an anonymous ArmorItem subclass that hands client rendering setup to
 * ClientArmorExtensions and always returns the same texture path. The ten perk items all come from
 * the perk helper, so they differ only by id.
 */
package com.example.codarmormod;

import com.example.codarmormod.client.ClientArmorExtensions;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * ITEMS must stay above the item fields, since their static initializers call ITEMS.register
     * in textual order.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "codmod");

    public static final RegistryObject<Item> BODY_ARMOR = ITEMS.register("body_armor", () -> new ArmorItem(
            ModArmorMaterials.BODY_ARMOR_MATERIAL,
            ArmorItem.Type.CHESTPLATE,
            new Item.Properties().m_41487_(1)
    ) {
        // Client extensions are supplied through the consumer passed in.
        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            ClientArmorExtensions.register(consumer);
        }

        // All four arguments are ignored, so every stack, wearer, slot and layer type gets the
        // same texture.
        @Override
        public String getArmorTexture(ItemStack stack,
                                      Entity entity,
                                      EquipmentSlot slot,
                                      String type) {
            return "codmod:textures/models/armor/body_armor.png";
        }
    });

    public static final RegistryObject<Item> ARMOR_PLATE =
            ITEMS.register("armor_plate", () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> STIM =
            ITEMS.register("stim", () -> new Item(new Item.Properties().m_41487_(2)));

    /**
     * Ids must be unique within ITEMS, because DeferredRegister rejects a repeated name.
     */
    public static final RegistryObject<Item> TEMPERED_PERK = perk("tempered_perk");
    public static final RegistryObject<Item> SPRINTER_PERK = perk("sprinter_perk");
    public static final RegistryObject<Item> MEDIC_PERK = perk("medic_perk");
    public static final RegistryObject<Item> CLIMBER_PERK = perk("climber_perk");
    public static final RegistryObject<Item> GHOST_PERK = perk("ghost_perk");
    public static final RegistryObject<Item> SCOUT_PERK = perk("scout_perk");
    public static final RegistryObject<Item> GRENADIER_PERK = perk("grenadier_perk");
    public static final RegistryObject<Item> QUICK_FIX_PERK = perk("quick_fix_perk");
    public static final RegistryObject<Item> ALERTNESS_PERK = perk("alertness_perk");
    public static final RegistryObject<Item> SPECIALIST_PERK = perk("specialist_perk");

    public static final RegistryObject<Item> UAV_ITEM =
            ITEMS.register("uav", () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Shared factory, so every perk is built with the same properties as the UAV item.
     */
    private static RegistryObject<Item> perk(String id) {
        return ITEMS.register(id, () -> new Item(new Item.Properties().m_41487_(1)));
    }

    /**
     * Until this is called with the mod bus, no item here is created, and get() on these fields
     * would fail.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
