// Stand-in for Forge's RegisterGuiOverlaysEvent (stubs/): inserts a mod overlay into the drawing order.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modid;
    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modid, List<NamedGuiOverlay> overlays) {
        this.modid = modid;
        this.overlays = overlays;
    }

    /**
     * A repeated id is added again in this stub; Forge rejects an overlay id already registered.
     */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int index = 0;
        while (index < overlays.size() && !overlays.get(index).id().equals(other)) index++;
        overlays.add(Math.min(index + 1, overlays.size()), new NamedGuiOverlay(new ResourceLocation(modid, id), overlay));
    }
}
