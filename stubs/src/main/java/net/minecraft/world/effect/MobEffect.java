// Stand-in for Minecraft's MobEffect (stubs/): a named effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
