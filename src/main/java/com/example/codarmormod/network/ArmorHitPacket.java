/*
 * Server-to-client hit feedback with two flags, armor cracked and target tempered, which handle
 * forwards to ClientPacketHandlers.showArmorHitMarker on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ArmorHitPacket {
    private final boolean armorCracked;
    private final boolean targetTempered;

    public ArmorHitPacket(boolean cracked, boolean tempered) {
        this.armorCracked = cracked;
        this.targetTempered = tempered;
    }

    public ArmorHitPacket(FriendlyByteBuf buf) {
        // Reads in the same order toBytes writes, cracked first and then tempered; swapping either
        // side silently swaps the two flags.
        this.armorCracked = buf.readBoolean();
        this.targetTempered = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(armorCracked);
        buf.writeBoolean(targetTempered);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showArmorHitMarker(armorCracked, targetTempered));
        context.setPacketHandled(true);
        return true;
    }
}
