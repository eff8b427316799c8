// Stand-in for Minecraft's GuiGraphics (stubs/): records each fill, text, texture and item it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Text(String text, int x, int y, int color) {}

    public record DrawnItem(ItemStack stack, int x, int y) {}

    public record Blit(ResourceLocation texture, int x, int y, float alpha) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<ResourceLocation> overlays = new ArrayList<>();

    /**
     * Records the corners as passed, while Minecraft's fill swaps reversed corners before drawing.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public void m_280637_(int x, int y, int width, int height, int color) { m_280509_(x, y, x + width, y + height, color); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280488_(font, text, centerX - font.m_92895_(text) / 2, y, color);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { m_280137_(font, text.getString(), centerX, y, color); }

    /**
     * Records only the texture, position and current shader alpha; the UV and size arguments are
     * ignored.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, RenderSystem.shaderAlpha()));
    }

    public void m_280480_(ItemStack stack, int x, int y) { items.add(new DrawnItem(stack, x, y)); }

    /**
     * Only the stack count is drawn, with no durability bar or cooldown overlay, unlike Minecraft.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() > 1) m_280056_(font, String.valueOf(stack.m_41613_()), x + 17 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF, true);
    }
}
