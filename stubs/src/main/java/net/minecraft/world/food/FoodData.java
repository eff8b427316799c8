// Stand-in for Minecraft's FoodData (stubs/): only what CodArmor uses.
package net.minecraft.world.food;

public class FoodData {
    public int m_38702_() { return 20; }
}
