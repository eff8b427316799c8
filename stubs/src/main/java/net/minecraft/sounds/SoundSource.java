// Stand-in for Minecraft's SoundSource (stubs/): only what CodArmor uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
