/*
 * Defines the one armour material used by the body armour. Durability is 16 times 15, so 240, and
 * defense is 6, whatever armour type is asked for. Repair uses the armour plate item and the equip
 * sound is the plate-place sound; both come from registry objects.
 */
package com.example.codarmormod;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    BODY_ARMOR_MATERIAL("codmod:body_armor", 15, 6, 9, 0.0F, 0.0F);

    private static final int CHESTPLATE_DURABILITY = 16;

    private final String name;
    private final int durabilityMultiplier;
    private final int defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int defense, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) { return CHESTPLATE_DURABILITY * durabilityMultiplier; }

    @Override
    public int m_7366_(ArmorItem.Type type) { return defense; }

    @Override
    public int m_6646_() { return enchantmentValue; }

    @Override
    public SoundEvent m_7344_() { return ModSounds.PLATE_PLACE.get(); }

    @Override
    public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.ARMOR_PLATE.get()); }

    @Override
    public String m_6082_() { return name; }

    @Override
    public float m_6651_() { return toughness; }

    @Override
    public float m_6649_() { return knockbackResistance; }
}
