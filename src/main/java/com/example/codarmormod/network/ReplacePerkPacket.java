/*
 * Client-to-server message naming a perk to add, a perk to remove and a hand; handle queues
 * ArmorGameHandler.replacePerk for the sending player on the server main thread. Its newPerk and
 * hand fields mirror those of OpenPerkReplacementPacket.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ArmorGameHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

public class ReplacePerkPacket {
    private final String newPerk;
    private final String perkToRemove;
    private final InteractionHand hand;

    public ReplacePerkPacket(String newPerk, String perkToRemove, InteractionHand hand) {
        this.newPerk = newPerk;
        this.perkToRemove = perkToRemove;
        this.hand = hand;
    }

    public ReplacePerkPacket(FriendlyByteBuf buf) {
        // Read the new perk, then the perk to remove
        this.newPerk = buf.m_130136_(32);
        this.perkToRemove = buf.m_130136_(32);
        // The hand comes last on both sides, after the two strings.
        this.hand = buf.m_130066_(InteractionHand.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        // Write the new perk, then the perk to remove
        buf.m_130072_(this.newPerk, 32);
        buf.m_130072_(this.perkToRemove, 32);
        buf.m_130068_(this.hand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The sender is the player whose connection delivered the packet; when it is null, the
            // queued work does nothing.
            if (context.getSender() != null) {
                ArmorGameHandler.replacePerk(context.getSender(), this.newPerk, this.perkToRemove, this.hand);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
