/*
 * Sends the set of squad member UUIDs to the client. toBytes writes the count and then each UUID;
 * the buffer constructor reads them back in that order. handle then replaces the client's copy in
 * ClientTeamData on the main thread, and isTeamMember looks players up in that copy.
 */
package com.example.codarmormod.network;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncTeamPacket {
    private final Set<UUID> members;

    public SyncTeamPacket(Set<UUID> members) {
        // The set is copied, so later changes to the caller's set don't change what is sent.
        this.members = new HashSet<>(members);
    }

    public SyncTeamPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.members = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            this.members.add(buf.m_130259_());
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(members.size());
        for (UUID member : members) {
            buf.m_130077_(member);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientTeamData.setMembers(members));
        context.setPacketHandled(true);
        return true;
    }

    // Состав отряда на клиенте
    public static final class ClientTeamData {
        private static final Set<UUID> teamMembers = new HashSet<>();

        private ClientTeamData() {}

        public static void setMembers(Set<UUID> members) {
            // Clearing first makes each packet replace the whole squad: a packet with no members
            // leaves nobody marked as a team member.
            teamMembers.clear();
            teamMembers.addAll(members);
        }

        public static boolean isTeamMember(UUID playerId) {
            return teamMembers.contains(playerId);
        }
    }
}
