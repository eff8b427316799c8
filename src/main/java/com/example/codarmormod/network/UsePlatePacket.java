/*
 * Carries no data; it is a request that, when handled, asks ArmorGameHandler to insert a plate for
 * the player who sent it.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ArmorGameHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UsePlatePacket {

    public UsePlatePacket() {
    }

    public UsePlatePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Forge gives no sender when the packet did not come from a player's client, and then
            // nothing happens.
            if (context.getSender() != null) {
                ArmorGameHandler.tryInsertPlate(context.getSender());
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
