// Stand-in for Minecraft's RenderShape (stubs/): only what CodArmor uses.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
