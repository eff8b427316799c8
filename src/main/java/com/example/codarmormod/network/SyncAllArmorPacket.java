/*
 * Sends one player's armor state, keyed by UUID, from server to client, where handle gives all
 * seven values to ClientPacketHandlers.syncArmor on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncAllArmorPacket {
    /**
     * Names the player the values belong to, so one packet type can describe any player and not
     * only the receiver.
     */
    private final UUID playerId;
    private final float armorHealth;
    private final float maxArmorHealth;
    private final int maxSlots;
    private final float hpPerSlot;
    private final boolean isTempered;
    private final boolean isSpecialist;

    public SyncAllArmorPacket(UUID playerId, float armorHealth, float maxArmorHealth, int maxSlots, float hpPerSlot, boolean isTempered, boolean isSpecialist) {
        this.playerId = playerId;
        this.armorHealth = armorHealth;
        this.maxArmorHealth = maxArmorHealth;
        this.maxSlots = maxSlots;
        this.hpPerSlot = hpPerSlot;
        this.isTempered = isTempered;
        this.isSpecialist = isSpecialist;
    }

    public SyncAllArmorPacket(FriendlyByteBuf buf) {
        this.playerId = buf.m_130259_();
        this.armorHealth = buf.readFloat();
        this.maxArmorHealth = buf.readFloat();
        // maxSlots goes through readInt and writeInt and sits between two floats, so the order of
        // UUID, three numbers and two booleans must match toBytes exactly.
        this.maxSlots = buf.readInt();
        this.hpPerSlot = buf.readFloat();
        this.isTempered = buf.readBoolean();
        this.isSpecialist = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(playerId);
        buf.writeFloat(armorHealth);
        buf.writeFloat(maxArmorHealth);
        buf.writeInt(maxSlots);
        buf.writeFloat(hpPerSlot);
        buf.writeBoolean(isTempered);
        buf.writeBoolean(isSpecialist);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Arguments follow field order; armorHealth, maxArmorHealth and hpPerSlot are all floats,
        // so swapping two of them still compiles but shows the wrong values.
        context.enqueueWork(() -> ClientPacketHandlers.syncArmor(playerId, armorHealth, maxArmorHealth, maxSlots, hpPerSlot, isTempered, isSpecialist));
        context.setPacketHandled(true);
        return true;
    }
}
