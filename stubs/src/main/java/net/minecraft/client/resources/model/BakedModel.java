// Stand-in for Minecraft's BakedModel (stubs/): only the type CodArmor names.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
