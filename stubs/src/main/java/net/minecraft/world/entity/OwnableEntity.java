// Stand-in for Minecraft's OwnableEntity (stubs/): only what CodArmor uses.
package net.minecraft.world.entity;

public interface OwnableEntity {
    LivingEntity m_269323_();
}
