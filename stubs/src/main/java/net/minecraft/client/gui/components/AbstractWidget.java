// Stand-in for Minecraft's AbstractWidget (stubs/): a placed widget with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public void m_93666_(Component message) { this.message = message; }

    /**
     * Draws only the centred message, while Minecraft's AbstractWidget skips invisible widgets and
     * leaves drawing to subclasses.
     */
    public void render(GuiGraphics graphics, Font font) {
        graphics.m_280653_(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
