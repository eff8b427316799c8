// Stand-in for Minecraft's Attribute (stubs/): a named attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
