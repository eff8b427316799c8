// Stand-in for Forge's ModConfig (stubs/): only what CodArmor uses.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
