// Stand-in for Minecraft's InteractionResult (stubs/): only what CodArmor uses.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
