/*
 * Supplies client rendering hooks for an armor item: register hands the caller's consumer one
 * extension whose humanoid armor model comes from ClientArmorEvents.
 */
package com.example.codarmormod.client;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public final class ClientArmorExtensions {
    private ClientArmorExtensions() {}

    public static void register(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity livingEntity,
                    ItemStack itemStack,
                    EquipmentSlot equipmentSlot,
                    HumanoidModel<?> original
            ) {
                // Ignores the entity, stack, slot and original model, so every slot and wearer
                // gets whatever getArmorModel returns.
                return ClientArmorEvents.getArmorModel();
            }
        });
    }
}
