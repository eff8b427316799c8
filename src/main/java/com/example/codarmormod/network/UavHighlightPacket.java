/*
 * Sends a list of entity ids for the client to highlight. toBytes writes the count and then each
 * id; the buffer constructor reads them back in that order, keeping order and any duplicates.
 * handle passes the list to ClientPacketHandlers.highlightUavTargets on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UavHighlightPacket {
    private final List<Integer> entityIds;

    public UavHighlightPacket(List<Integer> entityIds) {
        // The list is copied, so the caller can reuse or change its list after building the
        // packet.
        this.entityIds = new ArrayList<>(entityIds);
    }

    public UavHighlightPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.entityIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.entityIds.add(buf.m_130242_());
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(entityIds.size());
        for (int entityId : entityIds) {
            buf.m_130130_(entityId);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.highlightUavTargets(entityIds));
        context.setPacketHandled(true);
        return true;
    }
}
