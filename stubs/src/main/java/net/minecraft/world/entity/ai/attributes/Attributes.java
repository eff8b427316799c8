// Stand-in for Minecraft's Attributes (stubs/): only what CodArmor uses.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed");

    private Attributes() {}
}
