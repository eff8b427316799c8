/*
 * Tells the client whether armor cracked, so handle can queue
 * ClientPacketHandlers.playLocalArmorImpact with that flag on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ArmorImpactSoundPacket {
    private final boolean armorCracked;

    public ArmorImpactSoundPacket(boolean armorCracked) {
        this.armorCracked = armorCracked;
    }

    public ArmorImpactSoundPacket(FriendlyByteBuf buf) {
        this.armorCracked = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        // This single boolean is the whole payload, and the buffer constructor reads exactly this
        // one value back.
        buf.writeBoolean(armorCracked);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.playLocalArmorImpact(armorCracked));
        context.setPacketHandled(true);
        return true;
    }
}
