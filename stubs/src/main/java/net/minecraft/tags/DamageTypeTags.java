// Stand-in for Minecraft's DamageTypeTags (stubs/): only what CodArmor uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;

public final class DamageTypeTags {
    public static final TagKey<DamageSource> f_268415_ = new TagKey<>(new ResourceLocation("minecraft", "is_explosion"));

    private DamageTypeTags() {}
}
