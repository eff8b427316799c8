// Stand-in for Minecraft's Abilities (stubs/): only what CodArmor uses.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
