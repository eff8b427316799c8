// Stand-in for Forge's ForgeGui (stubs/): only the type CodArmor's overlay is handed.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
