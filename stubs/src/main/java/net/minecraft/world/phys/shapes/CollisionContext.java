// Stand-in for Minecraft's CollisionContext (stubs/): only the type CodArmor names.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
