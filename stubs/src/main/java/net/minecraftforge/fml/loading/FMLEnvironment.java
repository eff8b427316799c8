// Stand-in for Forge's FMLEnvironment (stubs/): the side the stand-in loader loaded the mod for.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {}
}
