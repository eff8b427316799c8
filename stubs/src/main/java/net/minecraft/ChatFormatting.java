// Stand-in for Minecraft's ChatFormatting (stubs/): only what CodArmor uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555), GRAY(0xAAAAAA), BLUE(0x5555FF), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555),
    GOLD(0xFFAA00), YELLOW(0xFFFF55), WHITE(0xFFFFFF), BOLD(-1), ITALIC(-1);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public int getColor() { return color; }
}
