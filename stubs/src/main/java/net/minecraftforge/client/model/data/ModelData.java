// Stand-in for Forge's ModelData (stubs/): only what CodArmor uses.
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {}
}
