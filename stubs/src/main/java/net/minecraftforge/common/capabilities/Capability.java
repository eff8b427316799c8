// Stand-in for Forge's Capability (stubs/): a named capability.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {
}
