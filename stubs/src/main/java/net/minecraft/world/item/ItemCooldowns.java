// Stand-in for Minecraft's ItemCooldowns (stubs/): ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public boolean m_41519_(Item item) { return ticksLeft.getOrDefault(item, 0) > 0; }

    public void m_41524_(Item item, int ticks) { ticksLeft.put(item, ticks); }

    public void m_41527_(Item item) { ticksLeft.remove(item); }

    public int ticksLeft(Item item) { return ticksLeft.getOrDefault(item, 0); }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
