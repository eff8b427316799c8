// Stand-in for Minecraft's Entity (stubs/): position, look and identity are real math; only what CodArmor uses.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;

    protected int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final Level level;
    private CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private float yRot;
    private float xRot;
    public int f_19797_;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean invisible;

    public Entity(Level level) { this.level = level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public MinecraftServer m_20194_() { return level.getServer(); }

    public CompoundTag getPersistentData() { return persistentData; }

    public void loadPersistentData(CompoundTag saved) { persistentData = saved.copy(); }

    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }

    public void setPosition(double x, double y, double z) {
        this.x = f_19854_ = x;
        this.y = f_19855_ = y;
        this.z = f_19856_ = z;
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(m_20185_(), m_20186_(), m_20189_()); }

    /**
     * Fixed, unlike Minecraft, whose default is 0.85 of the entity's height: 1.53 for a height of
     * 1.8, and it varies with pose and type.
     */
    protected float eyeHeight() { return 1.53F; }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20186_() + eyeHeight(), m_20189_()); }

    /**
     * A fixed 0.6 by 1.8 box for every entity, unlike Minecraft, which sizes it from the entity
     * type's dimensions.
     */
    public AABB m_20191_() { return new AABB(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D); }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }

    /**
     * Ignores partialTick, unlike Minecraft, which interpolates between the previous and current
     * rotation.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20280_(Entity other) { return m_20182_().distanceToSqr(other.m_20182_()); }

    public double m_20275_(double x, double y, double z) { return m_20182_().distanceToSqr(new Vec3(x, y, z)); }

    public boolean m_20142_() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public boolean m_20145_() { return invisible; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_5833_() { return false; }

    public boolean m_20310_(int permissionLevel) { return false; }

    public boolean m_6084_() { return true; }
}
