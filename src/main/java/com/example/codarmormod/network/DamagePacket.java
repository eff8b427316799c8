/*
 * Carries the position a hit came from to the client. toBytes writes x, y and z as three doubles,
 * and the buffer constructor must read them back in that same order. handle queues the position
 * for ClientPacketHandlers on the receiving side's main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class DamagePacket {
    private final Vec3 sourcePos;

    public DamagePacket(Vec3 sourcePos) {
        this.sourcePos = sourcePos;
    }

    public DamagePacket(FriendlyByteBuf buf) {
        this.sourcePos = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(sourcePos.f_82479_);
        buf.writeDouble(sourcePos.f_82480_);
        buf.writeDouble(sourcePos.f_82481_);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The client call runs later through enqueueWork rather than on the network thread; the
        // packet is marked handled at once.
        context.enqueueWork(() -> ClientPacketHandlers.showDamageIndicator(sourcePos));
        context.setPacketHandled(true);
        return true;
    }
}
