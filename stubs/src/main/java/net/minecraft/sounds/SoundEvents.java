// Stand-in for Minecraft's SoundEvents (stubs/): only what CodArmor uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12011_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.note_block.bell"));

    private SoundEvents() {}
}
