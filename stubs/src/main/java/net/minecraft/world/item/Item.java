// Stand-in for Minecraft's Item (stubs/): only what CodArmor uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private IClientItemExtensions clientExtensions = IClientItemExtensions.DEFAULT;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(extensions -> clientExtensions = extensions);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public IClientItemExtensions getClientExtensions() { return clientExtensions; }

    public int getMaxStackSize() { return maxStackSize; }

    @Override
    public Item m_5456_() { return this; }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }
    }
}
