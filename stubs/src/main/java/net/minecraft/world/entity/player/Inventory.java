// Stand-in for Minecraft's Inventory (stubs/): 36 slots and the selected hotbar slot; slots 36 to 39 are the
// worn armour (feet to head) and 40 the off hand, the same stacks that the player wears and holds.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final EquipmentSlot[] WORN = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    @Override
    public int m_6643_() { return f_35974_.size() + WORN.length; }

    @Override
    public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35978_.m_6844_(WORN[slot - 36]); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) f_35974_.set(slot, stack);
        else f_35978_.setItemSlot(WORN[slot - 36], stack);
    }
}
