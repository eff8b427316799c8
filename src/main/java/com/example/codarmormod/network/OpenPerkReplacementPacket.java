/*
 * Server-to-client message carrying a new perk name, the hand used and the currently active perks,
 * which handle passes to ClientPacketHandlers.openPerkReplacement on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

public class OpenPerkReplacementPacket {
    private final String newPerk;
    private final InteractionHand hand;
    private final List<String> activePerks;

    public OpenPerkReplacementPacket(String newPerk, InteractionHand hand, Collection<String> activePerks) {
        this.newPerk = newPerk;
        this.hand = hand;
        // Copies the given collection into a new list, so later changes to the caller's collection
        // do not alter the packet.
        this.activePerks = new ArrayList<>(activePerks);
    }

    public OpenPerkReplacementPacket(FriendlyByteBuf buf) {
        this.newPerk = buf.m_130136_(32);
        this.hand = buf.m_130066_(InteractionHand.class);
        // The count is written before the names so that the loop knows how many strings follow;
        // two perks encode as 2 and then both names, and an empty list as 0 with no names.
        int size = buf.m_130242_();
        this.activePerks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.activePerks.add(buf.m_130136_(32));
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        // Uses the same 32 argument as the reading side, and the two must stay in step.
        buf.m_130072_(this.newPerk, 32);
        buf.m_130068_(this.hand);
        buf.m_130130_(this.activePerks.size());
        for (String perk : this.activePerks) {
            buf.m_130072_(perk, 32);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.openPerkReplacement(this.newPerk, this.hand, this.activePerks));
        context.setPacketHandled(true);
        return true;
    }
}
