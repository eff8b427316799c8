// Stand-in for Minecraft's LivingEntity (stubs/): health, equipment, effects; hurt, heal and fall post Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final AttributeInstance movementSpeed = new AttributeInstance();
    private float health = 20.0F;
    private LivingEntity lastHurtByMob;

    public LivingEntity(Level level) { super(level); }

    public float m_21223_() { return health; }

    public float m_21233_() { return 20.0F; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(m_21233_(), health)); }

    @Override
    public boolean m_6084_() { return m_21223_() > 0.0F; }

    /**
     * A negative amount lowers health here, unlike Minecraft, which skips any amount that is not
     * above zero after the event.
     */
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || !m_6084_()) return;
        setHealth(m_21223_() + event.getAmount());
    }

    /**
     * Posts only LivingHurtEvent, unlike Minecraft, which also posts LivingAttackEvent and
     * LivingDamageEvent and applies invulnerability time, armor and absorption.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        setHealth(m_21223_() - event.getAmount());
        if (m_21223_() <= 0.0F) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    /**
     * Jump boost does not shorten the fall here, unlike Minecraft's fall damage.
     */
    public void fall(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance, 1.0F);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) hurt(new DamageSource("fall", null), damage);
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }

    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    public List<MobEffectInstance> effects() { return effects; }

    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22279_ ? movementSpeed : null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Always true, unlike Minecraft, which checks for blocks between the eyes.
     */
    public boolean m_142582_(Entity target) { return true; }
}
