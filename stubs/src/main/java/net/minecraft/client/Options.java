// Stand-in for Minecraft's Options (stubs/): only what CodArmor uses.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
