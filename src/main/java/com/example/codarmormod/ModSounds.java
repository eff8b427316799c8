/*
 * Registers the mod's sound events in the codmod namespace, each keyed by a resource location
 * whose path equals its registry name. The two helpers build the SoundEvent in different ways.
 * registerVariable passes only the location, while registerFixed also passes a range float, which
 * is 5.0 for plate placement and crate opening.
 */
package com.example.codarmormod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * SOUND_EVENTS must be declared before the sound fields that register into it.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "codmod");

    public static final RegistryObject<SoundEvent> ARMOR_BREAK = registerVariable("armor_break");
    public static final RegistryObject<SoundEvent> PLATE_PLACE = registerFixed("plate_place", 5.0F);
    public static final RegistryObject<SoundEvent> SUPPLY_CRATE_OPEN = registerFixed("supply_crate_open", 5.0F);
    public static final RegistryObject<SoundEvent> UAV_FRIENDLY = registerVariable("uav_friendly");
    public static final RegistryObject<SoundEvent> UAV_ENEMY = registerVariable("uav_enemy");
    public static final RegistryObject<SoundEvent> STIM_USE = registerVariable("stim_use");
    public static final RegistryObject<SoundEvent> ARMOR_HIT = registerVariable("armor_hit");
    public static final RegistryObject<SoundEvent> ARMOR_CRACK = registerVariable("armor_crack");

    private static RegistryObject<SoundEvent> registerVariable(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("codmod", name)));
    }

    private static RegistryObject<SoundEvent> registerFixed(String name, float range) {
        // The range is captured by the supplier and only used when the registry event builds the
        // sound.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262856_(new ResourceLocation("codmod", name), range));
    }
}
