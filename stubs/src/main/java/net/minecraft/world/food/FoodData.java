// Stand-in for Minecraft's FoodData (stubs/): the food level, 20 to start, set by the host's part.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public int m_38702_() { return foodLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
}
