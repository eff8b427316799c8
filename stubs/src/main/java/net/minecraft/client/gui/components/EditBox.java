// Stand-in for Minecraft's EditBox (stubs/): a text field with a maximum length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * This cuts the value to length without the filter test or responder call that Minecraft's
     * EditBox makes.
     */
    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String m_94155_() { return value; }

    public void m_94199_(int length) {
        maxLength = length;
        m_94144_(value);
    }

    @Override
    public void render(GuiGraphics graphics, Font font) { graphics.m_280488_(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0); }
}
