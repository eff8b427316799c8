/*
 * Carries a direction and an enemy-nearby flag from server to client, where handle queues a call
 * to ClientPacketHandlers.showAlertness on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class AlertnessPacket {

    /**
     * Each constant travels as its position, so BACK is sent as 1 and RIGHT as 3; reordering or
     * inserting constants changes what the other side decodes.
     */
    public enum Direction {
        NONE,
        BACK,
        LEFT,
        RIGHT
    }

    private final Direction direction;
    private final boolean enemyNearby;

    public AlertnessPacket(Direction direction, boolean enemyNearby) {
        this.direction = direction;
        this.enemyNearby = enemyNearby;
    }

    public AlertnessPacket(FriendlyByteBuf buf) {
        int ordinal = buf.m_130242_();
        Direction[] values = Direction.values();
        // An ordinal outside 0 to 3, such as 7, decodes as NONE instead of throwing.
        this.direction = ordinal >= 0 && ordinal < values.length ? values[ordinal] : Direction.NONE;
        this.enemyNearby = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(direction.ordinal());
        buf.writeBoolean(enemyNearby);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // unsafeRunWhenOn runs the inner lambda only on the client dist, so the client handler is
        // not called on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.showAlertness(direction, enemyNearby)));
        context.setPacketHandled(true);
        return true;
    }
}
