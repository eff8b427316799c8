// Stand-in for Minecraft's ItemStack (stubs/): only what CodArmor uses.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return m_41619_() ? null : item; }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int newCount) {
        if (this != f_41583_) count = newCount;
    }

    public void m_41774_(int amount) { m_41764_(count - amount); }

    public int m_41741_() { return item == null ? 64 : item.getMaxStackSize(); }

    public boolean m_41753_() { return m_41741_() > 1; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /**
     * Compares tags even for two empty stacks, unlike Minecraft, which treats any two empty stacks
     * as matching.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        // Writes an int, unlike Minecraft, which writes Count as a byte.
        out.m_128405_("Count", count);
        // Stores the stack's own tag, unlike Minecraft, which saves a copy.
        if (tag != null) out.m_128365_("tag", tag);
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag");
        return stack;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}
