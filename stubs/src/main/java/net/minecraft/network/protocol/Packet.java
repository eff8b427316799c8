// Stand-in for Minecraft's Packet (stubs/): only the type CodArmor names.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
