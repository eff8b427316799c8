/*
 * Carries a compound tag of armour data to the client. The buffer constructor reads back the one
 * tag that toBytes writes, and handle passes it to ClientPacketHandlers.syncLocalArmor on the main
 * thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncArmorDataPacket {
    private final CompoundTag data;

    public SyncArmorDataPacket(CompoundTag data) {
        this.data = data;
    }

    public SyncArmorDataPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.syncLocalArmor(data));
        context.setPacketHandled(true);
        return true;
    }
}
