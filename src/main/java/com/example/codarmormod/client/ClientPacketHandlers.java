/*
 * Applies decoded packet values on the client. Four entry points hand off to HUD handlers for
 * damage direction, armor hit markers, alertness and UAV highlights. One plays a sound, two open
 * screens, and two write into the PlayerArmorData that ArmorGameHandler returns for a player.
 * Methods that read client fields return quietly when those fields are null.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.ModSounds;
import com.example.codarmormod.PlayerArmorData;
import com.example.codarmormod.network.AlertnessPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Client-only packet targets live here so common packet classes never touch distribution-restricted APIs.
 */
public final class ClientPacketHandlers {

    private ClientPacketHandlers() {
    }

    public static void showDamageIndicator(Vec3 sourcePos) {
        DamageIndicatorHandler.addIndicator(sourcePos);
    }

    public static void showArmorHitMarker(boolean armorCracked, boolean targetTempered) {
        ArmorHitMarkerHandler.show(armorCracked, targetTempered);
    }

    public static void showAlertness(AlertnessPacket.Direction direction, boolean enemyNearby) {
        AlertnessIndicatorHandler.show(direction, enemyNearby);
    }

    public static void playLocalArmorImpact(boolean armorCracked) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The sound call runs on f_91073_ and takes its coordinates from f_91074_, so both must be
        // non-null or there is nothing to play.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        // armorCracked picks ARMOR_BREAK, otherwise ARMOR_HIT, and the sound goes out on the
        // PLAYERS source at the local player's coordinates.
        minecraft.f_91073_.m_7785_(
                minecraft.f_91074_.m_20185_(),
                minecraft.f_91074_.m_20186_(),
                minecraft.f_91074_.m_20189_(),
                armorCracked ? ModSounds.ARMOR_BREAK.get() : ModSounds.ARMOR_HIT.get(),
                SoundSource.PLAYERS,
                2.0F,
                1.0F,
                false);
    }

    public static void openBalanceConfig(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
            int plateCooldownTicks, int uavScanRange, double stimHealPerTick, int quickFixDurationTicks,
            double quickFixPlateCooldownMultiplier, double quickFixHealPerTick) {
        // The nine tuning values pass through unchanged and in the same order to a new
        // BalanceConfigScreen.
        Minecraft.m_91087_().m_91152_(new BalanceConfigScreen(maxArmorHealth, armorHpPerPlate, maxActivePerks,
                plateCooldownTicks, uavScanRange, stimHealPerTick, quickFixDurationTicks,
                quickFixPlateCooldownMultiplier, quickFixHealPerTick));
    }

    public static void openPerkReplacement(String newPerk, InteractionHand hand, List<String> activePerks) {
        // newPerk, hand and the current activePerks list reach PerkReplacementScreen exactly as
        // received.
        Minecraft.m_91087_().m_91152_(new PerkReplacementScreen(newPerk, hand, activePerks));
    }

    public static void syncLocalArmor(CompoundTag data) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        // The whole tag is loaded into the local player's data. syncArmor below instead sets six
        // named fields on a player looked up by UUID.
        PlayerArmorData armorData = ArmorGameHandler.getData(minecraft.f_91074_);
        armorData.loadNBT(data);
    }

    public static void syncArmor(UUID playerId, float armorHealth, float maxArmorHealth, int maxSlots, float hpPerSlot,
            boolean tempered, boolean specialist) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        Player player = minecraft.f_91073_.m_46003_(playerId);
        // If the UUID lookup finds no player in the client world, the update is dropped rather
        // than kept for later.
        if (player == null) {
            return;
        }

        PlayerArmorData data = ArmorGameHandler.getData(player);
        // Max health is set before current health, so any check of armor health against the
        // maximum inside setArmorHealth sees the new maximum.
        data.setMaxArmorHealth(maxArmorHealth);
        data.setArmorHealth(armorHealth);
        data.setMaxSlots(maxSlots);
        data.setHpPerSlot(hpPerSlot);
        data.setTempered(tempered);
        data.setSpecialist(specialist);
    }

    public static void highlightUavTargets(List<Integer> entityIds) {
        // The IDs are handed over as received, and UavRenderHandler decides how long they stay
        // highlighted.
        UavRenderHandler.addHighlightedEntities(entityIds);
    }
}
