// Stand-in for Mojang's PoseStack (stubs/): a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f())); }

    public void m_85836_() { poses.push(new Pose(new Matrix4f(m_85850_().pose()))); }

    public void m_85849_() { poses.pop(); }

    public void m_85837_(double x, double y, double z) { m_85850_().pose().translate((float) x, (float) y, (float) z); }

    public void m_252781_(Quaternionf rotation) { m_85850_().pose().rotate(rotation); }

    public Pose m_85850_() { return poses.peek(); }

    /**
     * Holds only the position matrix here, while Minecraft's Pose also keeps a normal matrix that
     * rotations update.
     */
    public record Pose(Matrix4f pose) {}
}
