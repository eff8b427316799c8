// Stand-in for Minecraft's Style (stubs/): colour, bold and italic of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, boolean bold, boolean italic) {
    public static final Style EMPTY = new Style(null, false, false);

    public Style m_131136_(Boolean isBold) { return new Style(color, isBold, italic); }

    public Style m_131148_(TextColor textColor) { return new Style(textColor, bold, italic); }

    /**
     * Treats reset and every decoration but bold and italic as a colour, unlike Minecraft's
     * applyFormat, which handles them apart.
     */
    public Style apply(ChatFormatting format) {
        if (format == ChatFormatting.BOLD) return new Style(color, true, italic);
        if (format == ChatFormatting.ITALIC) return new Style(color, bold, true);
        return new Style(TextColor.m_131266_(format.getColor()), bold, italic);
    }
}
