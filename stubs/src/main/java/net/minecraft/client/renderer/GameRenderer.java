// Stand-in for Minecraft's GameRenderer (stubs/): only what CodArmor uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    public Camera m_109153_() { return camera; }
}
