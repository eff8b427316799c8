// Stand-in for Forge's VanillaGuiOverlay (stubs/): the vanilla overlays CodArmor names, in drawing order.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, EXPERIENCE_BAR;

    /**
     * Draws nothing here; Forge's overlay draws the vanilla element.
     */
    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)),
            (gui, graphics, partialTick, width, height) -> {});

    public ResourceLocation id() { return type.id(); }

    public NamedGuiOverlay type() { return type; }
}
