// Stand-in for Forge's SlotItemHandler (stubs/): a menu slot over an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack m_7993_() { return itemHandler.getStackInSlot(getSlotIndex()); }

    /**
     * Forge's version casts the handler to IItemHandlerModifiable, not ItemStackHandler, and then
     * calls setChanged.
     */
    @Override
    public void m_5852_(ItemStack stack) { ((ItemStackHandler) itemHandler).setStackInSlot(getSlotIndex(), stack); }
}
