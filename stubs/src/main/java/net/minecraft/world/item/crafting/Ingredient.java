// Stand-in for Minecraft's Ingredient (stubs/): the items that match.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    private final List<ItemLike> items;

    private Ingredient(List<ItemLike> items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.asList(items)); }
}
