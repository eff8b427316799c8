/*
 * Declares the supply crate block in the codmod block register and its block item in
 * ModItems.ITEMS. Calling register attaches only the block register, so the item is created when
 * ModItems registers.
 */
package com.example.codarmormod;

import com.example.codarmormod.block.SupplyCrateBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "codmod");

    public static final RegistryObject<Block> SUPPLY_CRATE = BLOCKS.register("supply_crate",
            () -> new SupplyCrateBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F)));

    /**
     * The supplier calls SUPPLY_CRATE.get(), so it only works once the block register has been
     * filled.
     */
    public static final RegistryObject<Item> SUPPLY_CRATE_ITEM = ModItems.ITEMS.register("supply_crate",
            () -> new BlockItem(SUPPLY_CRATE.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
