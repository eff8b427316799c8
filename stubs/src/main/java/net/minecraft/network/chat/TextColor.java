// Stand-in for Minecraft's TextColor (stubs/): only what CodArmor uses.
package net.minecraft.network.chat;

public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
}
