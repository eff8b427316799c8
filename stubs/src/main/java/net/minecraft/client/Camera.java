// Stand-in for Minecraft's Camera (stubs/): at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91074_ == null ? new Vec3(0, 0, 0) : minecraft.f_91074_.m_146892_();
    }
}
