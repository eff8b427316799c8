// Stand-in for Minecraft's EntityRenderDispatcher (stubs/): one renderer for every entity; rendered lists what it drew.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final List<Entity> rendered = new ArrayList<>();
    private final EntityRenderer<Entity> renderer = new EntityRenderer<>(rendered);

    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return renderer; }
}
