/*
 * Carries nine balance values from a client to the server. On the server they are clamped into
 * fixed ranges, written to the server config and saved, then applied to each online player. The
 * buffer constructor must read the fields in exactly the order toBytes writes them, because
 * doubles and ints are interleaved and any shift would corrupt every later field. Handling runs
 * through enqueueWork, and the sender gets a chat confirmation only after every player has been
 * re-synced.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UpdateBalanceConfigPacket {
    private final double maxArmorHealth;
    private final double armorHpPerPlate;
    private final int maxActivePerks;
    private final int plateCooldownTicks;
    private final int uavScanRange;
    private final double stimHealPerTick;
    private final int quickFixDurationTicks;
    private final double quickFixPlateCooldownMultiplier;
    private final double quickFixHealPerTick;

    public UpdateBalanceConfigPacket(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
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
     * Decoding mirrors toBytes field for field, so a new field must be added at the same position
     * in both methods.
     */
    public UpdateBalanceConfigPacket(FriendlyByteBuf buffer) {
        this.maxArmorHealth = buffer.readDouble();
        this.armorHpPerPlate = buffer.readDouble();
        this.maxActivePerks = buffer.m_130242_();
        this.plateCooldownTicks = buffer.m_130242_();
        this.uavScanRange = buffer.m_130242_();
        this.stimHealPerTick = buffer.readDouble();
        this.quickFixDurationTicks = buffer.m_130242_();
        this.quickFixPlateCooldownMultiplier = buffer.readDouble();
        this.quickFixHealPerTick = buffer.readDouble();
    }

    /**
     * The write order is two doubles, three ints, a double, an int, then two doubles.
     */
    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeDouble(this.maxArmorHealth);
        buffer.writeDouble(this.armorHpPerPlate);
        buffer.m_130130_(this.maxActivePerks);
        buffer.m_130130_(this.plateCooldownTicks);
        buffer.m_130130_(this.uavScanRange);
        buffer.writeDouble(this.stimHealPerTick);
        buffer.m_130130_(this.quickFixDurationTicks);
        buffer.writeDouble(this.quickFixPlateCooldownMultiplier);
        buffer.writeDouble(this.quickFixHealPerTick);
    }

    /**
     * Returns true and marks the packet handled straight away, even when the queued work later
     * exits early for a missing or unauthorised sender.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only players with permission level 2 may change balance settings
            if (player == null || !player.m_20310_(2)) {
                return;
            }
            // Each value is clamped rather than rejected, so out-of-range input is pinned to a
            // bound. For example, a maxArmorHealth of 500 is stored as 200, and 0 is stored as 1.
            Config.MAX_ARMOR_HEALTH.set(clamp(this.maxArmorHealth, 1.0D, 200.0D));
            Config.ARMOR_HP_PER_PLATE.set(clamp(this.armorHpPerPlate, 0.5D, 200.0D));
            Config.MAX_ACTIVE_PERKS.set(clamp(this.maxActivePerks, 1, 8));
            Config.PLATE_COOLDOWN_TICKS.set(clamp(this.plateCooldownTicks, 0, 1200));
            Config.UAV_SCAN_RANGE.set(clamp(this.uavScanRange, 8, 256));
            Config.STIM_HEAL_PER_TICK.set(clamp(this.stimHealPerTick, 0.05D, 20.0D));
            Config.QUICK_FIX_DURATION_TICKS.set(clamp(this.quickFixDurationTicks, 1, 1200));
            // A multiplier request of 2.5 is stored as 1.0, and 0 is stored as 0.01.
            Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.set(clamp(this.quickFixPlateCooldownMultiplier, 0.01D, 1.0D));
            Config.QUICK_FIX_HEAL_PER_TICK.set(clamp(this.quickFixHealPerTick, 0.05D, 20.0D));
            // Saving once after all nine sets persists the whole batch together.
            Config.SERVER_SPEC.save();

            // Each player in the list recomputes its data with applyServerBalance and is then
            // synced, so the new values reach every player without a reconnect.
            for (ServerPlayer online : player.m_20194_().m_6846_().m_11314_()) {
                ArmorGameHandler.getData(online).applyServerBalance();
                ArmorGameHandler.sync(online);
            }
            player.m_213846_(Component.m_237113_("Настройки CodArmor сохранены."));
        });
        context.setPacketHandled(true);
        return true;
    }

    /**
     * The inner min caps the value at max, and the outer max lifts it to min. For example,
     * clamp(0.01, 0.05, 20) gives max(0.05, 0.01) = 0.05.
     */
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * This int overload is chosen for the int fields, so those values stay integral.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
