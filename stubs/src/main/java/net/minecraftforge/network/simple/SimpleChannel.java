// Stand-in for Forge's SimpleChannel (stubs/): every message is encoded and decoded for real before its handler
// runs. To the server: the sender is the server player of the local client. To a client: handled on the local
// client when it is the target, otherwise kept, decoded, on the target's receivedMessages.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        for (ServerPlayer player : target.players()) {
            if (minecraft != null && minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(player.m_20148_())) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            } else {
                // Messages for any player other than the local client are only stored on that
                // player and never handled, whereas Forge sends them to that player's client.
                player.receivedMessages.add(transfer(message, NetworkDirection.PLAY_TO_CLIENT));
            }
        }
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(Minecraft.m_91087_().f_91074_.m_20148_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /**
     * Delivery is synchronous: the message is encoded, decoded and handled before this returns,
     * whereas Forge sends a packet and runs consumerMainThread later on the receiving side's main
     * thread.
     */
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        M received = transfer(message, direction);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        builder(received).consumer.accept(received, () -> context);
        if (!context.getPacketHandled()) throw new IllegalStateException("Packet " + received.getClass().getSimpleName() + " was not handled");
    }

    private <M> M transfer(M message, NetworkDirection direction) {
        MessageBuilder<M> builder = builder(message);
        if (builder.direction != direction) throw new IllegalStateException(message.getClass().getSimpleName() + " is not for " + direction + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        builder.encoder.accept(message, buffer);
        M decoded = builder.decoder.apply(buffer);
        if (buffer.readableBytes() > 0) throw new IllegalStateException(message.getClass().getSimpleName() + " left bytes unread");
        return decoded;
    }

    @SuppressWarnings("unchecked")
    private <M> MessageBuilder<M> builder(M message) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        return builder;
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            for (MessageBuilder<?> other : channel.messages.values()) {
                if (other.id == id) throw new IllegalStateException("Duplicate message id " + id);
            }
            channel.messages.put(type, this);
        }
    }
}
