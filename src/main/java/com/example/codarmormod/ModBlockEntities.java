/*
 * Declares the deferred registration of one block entity type, supply_crate_be, in the codmod
 * namespace, pairing the SupplyCrateBlockEntity constructor with the supply crate block.
 */
package com.example.codarmormod;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "codmod");

    /**
     * The supplier runs during registry registration, so ModBlocks.SUPPLY_CRATE must already be
     * registered by the time get() is called here.
     */
    public static final RegistryObject<BlockEntityType<SupplyCrateBlockEntity>> SUPPLY_CRATE_BE =
            BLOCK_ENTITIES.register("supply_crate_be", () -> BlockEntityType.Builder.m_155273_(
                            SupplyCrateBlockEntity::new, ModBlocks.SUPPLY_CRATE.get())
                    .m_58966_(null));
}
