/*
 * Bundles nine balance settings into one server-to-client packet. fromServerConfig snapshots the
 * current Config values, toBytes writes them in field order, and the buffer constructor reads them
 * back in that same order. handle passes them to ClientPacketHandlers.openBalanceConfig on the
 * main thread. The opposite direction is registered separately as UpdateBalanceConfigPacket.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.Config;
import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class BalanceConfigPacket {
    private final double maxArmorHealth;
    private final double armorHpPerPlate;
    /**
     * The int fields are written with m_130130_ and read with m_130242_, while the doubles use
     * writeDouble and readDouble.
     */
    private final int maxActivePerks;
    private final int plateCooldownTicks;
    private final int uavScanRange;
    private final double stimHealPerTick;
    private final int quickFixDurationTicks;
    private final double quickFixPlateCooldownMultiplier;
    private final double quickFixHealPerTick;

    public BalanceConfigPacket(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                               int plateCooldownTicks, int uavScanRange, double stimHealPerTick,
                               int quickFixDurationTicks, double quickFixPlateCooldownMultiplier,
                               double quickFixHealPerTick) {
        this.maxArmorHealth = maxArmorHealth;
        this.armorHpPerPlate = armorHpPerPlate;
        this.maxActivePerks = maxActivePerks;
        this.plateCooldownTicks = plateCooldownTicks;
        this.uavScanRange = uavScanRange;
        this.stimHealPerTick = stimHealPerTick;
        this.quickFixDurationTicks = quickFixDurationTicks;
        this.quickFixPlateCooldownMultiplier = quickFixPlateCooldownMultiplier;
        this.quickFixHealPerTick = quickFixHealPerTick;
    }

    /**
     * Doubles and ints are interleaved, so each read must pair with the write at the same position
     * in toBytes; the third value, for example, is the int maxActivePerks, and reading it as a
     * double would misalign every field after it.
     */
    public BalanceConfigPacket(FriendlyByteBuf buf) {
        this.maxArmorHealth = buf.readDouble();
        this.armorHpPerPlate = buf.readDouble();
        this.maxActivePerks = buf.m_130242_();
        this.plateCooldownTicks = buf.m_130242_();
        this.uavScanRange = buf.m_130242_();
        this.stimHealPerTick = buf.readDouble();
        this.quickFixDurationTicks = buf.m_130242_();
        this.quickFixPlateCooldownMultiplier = buf.readDouble();
        this.quickFixHealPerTick = buf.readDouble();
    }

    /**
     * Each Config value is read once, here, so a packet built before a config change still carries
     * the old numbers.
     */
    public static BalanceConfigPacket fromServerConfig() {
        return new BalanceConfigPacket(
            Config.MAX_ARMOR_HEALTH.get(),
            Config.ARMOR_HP_PER_PLATE.get(),
            Config.MAX_ACTIVE_PERKS.get(),
            Config.PLATE_COOLDOWN_TICKS.get(),
            Config.UAV_SCAN_RANGE.get(),
            Config.STIM_HEAL_PER_TICK.get(),
            Config.QUICK_FIX_DURATION_TICKS.get(),
            Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.get(),
            Config.QUICK_FIX_HEAL_PER_TICK.get()
        );
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(maxArmorHealth);
        buf.writeDouble(armorHpPerPlate);
        buf.m_130130_(maxActivePerks);
        buf.m_130130_(plateCooldownTicks);
        buf.m_130130_(uavScanRange);
        buf.writeDouble(stimHealPerTick);
        buf.m_130130_(quickFixDurationTicks);
        buf.writeDouble(quickFixPlateCooldownMultiplier);
        buf.writeDouble(quickFixHealPerTick);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Arguments follow the constructor's order; several share a type, so swapping two doubles
        // or two ints still compiles but delivers the wrong values.
        context.enqueueWork(() -> ClientPacketHandlers.openBalanceConfig(
            maxArmorHealth,
            armorHpPerPlate,
            maxActivePerks,
            plateCooldownTicks,
            uavScanRange,
            stimHealPerTick,
            quickFixDurationTicks,
            quickFixPlateCooldownMultiplier,
            quickFixHealPerTick
        ));
        context.setPacketHandled(true);
        return true;
    }
}
