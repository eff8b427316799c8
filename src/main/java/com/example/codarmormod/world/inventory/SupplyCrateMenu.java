/*
 * Provides the container menu for a supply crate in two layouts. An admin edits the crate's loot
 * pool on a wide grid; any other player takes items from the crate inventory on a compact grid.
 * Slots 0 to 35 are crate slots, 36 to 62 the player's main inventory and 63 to 71 the hotbar.
 * Shift-moves pass stacks between the crate half and the player half.
 */
package com.example.codarmormod.world.inventory;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class SupplyCrateMenu extends AbstractContainerMenu {
    private static final int CRATE_SLOTS = 36;

    private final SupplyCrateBlockEntity blockEntity;
    private final boolean admin;

    /**
     * This constructor must read exactly what the opener wrote into extraData, a position and then
     * the admin flag. Whatever the player's level holds at that position is cast to
     * SupplyCrateBlockEntity.
     */
    public SupplyCrateMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory,
                (SupplyCrateBlockEntity) playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                extraData.readBoolean());
    }

    public SupplyCrateMenu(int containerId, Inventory playerInventory, SupplyCrateBlockEntity blockEntity, boolean admin) {
        super(ModMenus.SUPPLY_CRATE_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.admin = admin;

        // Админ редактирует лут-пул, игрок забирает содержимое ящика
        ItemStackHandler handler = admin ? blockEntity.getLootPool() : blockEntity.getCrateInventory();
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 9; col++) {
                int index = col + row * 9;
                if (admin) {
                    // The admin grid uses 28-pixel columns and 40-pixel rows, so index 10 (row 1,
                    // column 1) sits at 44, 88. On the compact grid the same index sits at 26, 36.
                    this.m_38897_(new SlotItemHandler(handler, index, 16 + col * 28, 48 + row * 40));
                } else {
                    this.m_38897_(new SlotItemHandler(handler, index, 8 + col * 18, 18 + row * 18));
                }
            }
        }

        int inventoryX = admin ? 55 : 8;
        int inventoryY = admin ? 218 : 106;
        int hotbarY = admin ? 276 : 164;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 fill three rows here, and 0 to 8 go to the
                // hotbar row below.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, inventoryX + col * 18, inventoryY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, inventoryX + col * 18, hotbarY));
        }
    }

    public SupplyCrateBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // A crate slot sends its stack into the player's slots (36 to the end, with the flag set
        // to true); a player slot sends it into crate slots 0 to 35.
        boolean moved = index < CRATE_SLOTS
                ? this.m_38903_(stack, CRATE_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, CRATE_SLOTS, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // The copy from before the move is returned when something moved; an empty stack comes
        // back when the slot was empty or nothing could move.
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        BlockPos pos = blockEntity.m_58899_();
        // The value is measured from the centre of the crate block, 0.5 added on each axis, and
        // must not exceed 64.
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }
}
