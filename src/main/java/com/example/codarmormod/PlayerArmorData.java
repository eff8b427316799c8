/*
 * Holds one player's armor state: armor health clamped to a configurable maximum, a set of named
 * perks, tempered and specialist flags, a countdown cooldown and the id of the bound armor. Every
 * setter that changes tempered or specialist status ends by calling updateDerivedStats, so
 * maxSlots follows those flags. setArmorHealth re-clamps health whenever the maximum changes.
 * applyServerBalance pulls maximum health and per-plate HP from Config. tick and tickRegen advance
 * the cooldown and regeneration, while saveNBT, loadNBT and copyFrom move the whole state between
 * tags and instances.
 */
package com.example.codarmormod;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.player.Player;

public class PlayerArmorData {
    private float armorHealth = 0.0f;
    /**
     * These defaults apply until applyServerBalance or loadNBT replaces them.
     */
    private float maxArmorHealth = 30.0f;
    private boolean isTempered = false;
    private boolean isSpecialist = false;
    private final Set<String> activePerks = new HashSet<>();
    private int armorCooldown = 0;

    /**
     * An empty string means no armor is bound; setBoundArmorId maps null to it and saveNBT omits
     * the key when it is empty.
     */
    private String boundArmorId = "";

    private int maxSlots = 3;
    private float hpPerSlot = 10.0f;

    public float getArmorHealth() { return armorHealth; }

    public void setArmorHealth(float health) {
        // Clamps into 0 to the current maximum, so with a maximum of 30 a request of 35 stores 30
        // and a request of -4 stores 0.
        this.armorHealth = Math.max(0.0f, Math.min(getMaxArmorHealth(), health));
    }

    public void addArmorHealth(float amount) { setArmorHealth(this.armorHealth + amount); }

    public boolean isTempered() {
        // A specialist counts as tempered here even if the stored tempered flag is false.
        return isTempered || isSpecialist;
    }

    public void setTempered(boolean tempered) {
        this.isTempered = tempered;
        updateDerivedStats();
    }

    public boolean isSpecialist() { return isSpecialist; }

    public void setSpecialist(boolean specialist) {
        this.isSpecialist = specialist;
        if (specialist) {
            // Clearing first makes the specialist's perk set exactly these nine, dropping any
            // perks chosen earlier.
            activePerks.clear();
            isTempered = true;
            activePerks.add("sprinter");
            activePerks.add("medic");
            activePerks.add("climber");
            activePerks.add("ghost");
            activePerks.add("scout");
            activePerks.add("grenadier");
            activePerks.add("quick_fix");
            activePerks.add("alertness");
            activePerks.add("tempered");
        }
        updateDerivedStats();
    }

    private void updateDerivedStats() {
        // Tempered or specialist players get 2 slots and all others get 3, which overwrites any
        // value given to setMaxSlots.
        this.maxSlots = isTempered() ? 2 : 3;
    }

    public boolean applyServerBalance() {
        float oldHealth = armorHealth;
        this.maxArmorHealth = Config.MAX_ARMOR_HEALTH.get().floatValue();
        this.hpPerSlot = Config.ARMOR_HP_PER_PLATE.get().floatValue();
        updateDerivedStats();
        // Re-clamps the current health against the new maximum. The result is true only if that
        // clamp changed it: 40 health with a new maximum of 30 becomes 30 and returns true.
        setArmorHealth(armorHealth);
        return oldHealth != armorHealth;
    }

    public Set<String> getActivePerks() { return Collections.unmodifiableSet(activePerks); }

    public int getActivePerkCount() { return activePerks.size(); }

    public int getPerkLimit() { return Config.MAX_ACTIVE_PERKS.get(); }

    public boolean hasPerk(String perk) {
        // A specialist reports every perk as present, even names that are not in the set.
        return isSpecialist || activePerks.contains(perk);
    }

    public boolean canAddPerk(String perk) {
        // Refuses when the player is a specialist, already holds the perk, or is at the Config
        // limit; with a limit of 3 and 3 perks active, a fourth is rejected.
        return !isSpecialist && !activePerks.contains(perk) && activePerks.size() < getPerkLimit();
    }

    public boolean addPerk(String perk) {
        if (!canAddPerk(perk)) return false;
        boolean added = activePerks.add(perk);
        // Adding the tempered perk also sets the flag, which drops maxSlots to 2.
        if (added && perk.equals("tempered")) setTempered(true);
        return added;
    }

    public boolean replacePerk(String perkToRemove, String newPerk) {
        // Returns false with no change if the player is a specialist, already holds the new perk,
        // or lacks the one to remove.
        if (isSpecialist || activePerks.contains(newPerk) || !activePerks.contains(perkToRemove)) return false;
        activePerks.remove(perkToRemove);
        if (perkToRemove.equals("tempered")) isTempered = false;
        activePerks.add(newPerk);
        if (newPerk.equals("tempered")) isTempered = true;
        updateDerivedStats();
        return true;
    }

    public void resetPerks() {
        activePerks.clear();
        isTempered = false;
        isSpecialist = false;
        updateDerivedStats();
    }

    public void clearForArmorChange() {
        resetPerks();
        // Zeroes health, cooldown and binding as well as perks, so the next armor starts from an
        // empty state.
        setArmorHealth(0.0f);
        setArmorCooldown(0);
        boundArmorId = "";
    }

    public String getBoundArmorId() { return boundArmorId; }

    public void setBoundArmorId(String boundArmorId) {
        this.boundArmorId = boundArmorId == null ? "" : boundArmorId;
    }

    public int getMaxSlots() { return maxSlots; }

    public void setMaxSlots(int maxSlots) { this.maxSlots = maxSlots; }

    public float getHpPerSlot() { return hpPerSlot; }

    public void setHpPerSlot(float hpPerSlot) { this.hpPerSlot = hpPerSlot; }

    public float getMaxArmorHealth() { return maxArmorHealth; }

    public void setMaxArmorHealth(float maxArmorHealth) {
        // The maximum has a floor of 1, and current health is clamped down to it at once.
        this.maxArmorHealth = Math.max(1.0f, maxArmorHealth);
        setArmorHealth(armorHealth);
    }

    public int getArmorCooldown() { return armorCooldown; }
    public void setArmorCooldown(int cooldown) { this.armorCooldown = Math.max(0, cooldown); }

    public void tick() {
        // Counts down by one per call and stops at zero.
        if (armorCooldown > 0) armorCooldown--;
    }

    public void tickRegen(Player player) {
        // With the medic perk, or as a specialist, restores 1 health whenever the player's
        // f_19797_ value is a multiple of 40, stopping at the maximum.
        if (hasPerk("medic") && player.f_19797_ % 40 == 0 && armorHealth < getMaxArmorHealth()) {
            addArmorHealth(1.0f);
        }
    }

    public void copyFrom(PlayerArmorData other) {
        this.armorHealth = other.armorHealth;
        this.maxArmorHealth = other.maxArmorHealth;
        this.isTempered = other.isTempered;
        this.isSpecialist = other.isSpecialist;
        this.activePerks.clear();
        this.activePerks.addAll(other.activePerks);
        this.armorCooldown = other.armorCooldown;
        this.boundArmorId = other.boundArmorId;
        this.maxSlots = other.maxSlots;
        this.hpPerSlot = other.hpPerSlot;
        // Re-clamps after the raw copy in case the copied health exceeds the copied maximum.
        setArmorHealth(this.armorHealth);
    }

    public void saveNBT(CompoundTag nbt) {
        nbt.m_128350_("armorHealth", armorHealth);
        nbt.m_128350_("maxArmorHealth", maxArmorHealth);
        nbt.m_128379_("isTempered", isTempered);
        nbt.m_128379_("isSpecialist", isSpecialist);
        nbt.m_128405_("maxSlots", maxSlots);
        nbt.m_128350_("hpPerSlot", hpPerSlot);
        if (!boundArmorId.isEmpty()) nbt.m_128359_("boundArmorId", boundArmorId);
        ListTag perks = new ListTag();
        for (String perk : activePerks) perks.add(StringTag.m_129297_(perk));
        nbt.m_128365_("activePerks", perks);
    }

    public void loadNBT(CompoundTag nbt) {
        armorHealth = nbt.m_128457_("armorHealth");
        // Missing keys fall back to the same defaults as the field initializers, so a tag without
        // them loads as 30 maximum health, 3 slots and 10 HP per slot.
        maxArmorHealth = nbt.m_128441_("maxArmorHealth") ? nbt.m_128457_("maxArmorHealth") : 30.0f;
        isTempered = nbt.m_128471_("isTempered");
        isSpecialist = nbt.m_128471_("isSpecialist");
        maxSlots = nbt.m_128441_("maxSlots") ? nbt.m_128451_("maxSlots") : 3;
        hpPerSlot = nbt.m_128441_("hpPerSlot") ? nbt.m_128457_("hpPerSlot") : 10.0f;
        boundArmorId = nbt.m_128441_("boundArmorId") ? nbt.m_128461_("boundArmorId") : "";
        activePerks.clear();
        ListTag perks = nbt.m_128437_("activePerks", 8);
        for (int i = 0; i < perks.size(); i++) activePerks.add(perks.m_128778_(i));
        // Clamping runs last, after both health and maximum have been read.
        setArmorHealth(armorHealth);
    }
}
