/*
 * Builds the mod's single network channel and registers every packet type with a numeric id, a
 * direction, a decoder, an encoder and a main-thread handler. register must run before any send
 * method, because all three senders use the static INSTANCE it sets. Ids come from a shared
 * counter, so the order of registration itself defines each packet's wire id.
 */
package com.example.codarmormod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Null until register runs, so calling a send method earlier throws a NullPointerException.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Static and never reset, so a second call to register would keep numbering from 14.
     */
    private static int packetId = 0;

    /**
     * Returns the current value and then increments it, which gives the first registration id 0.
     */
    private static int id() { return packetId++; }

    public static void register() {
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("codmod", "messages"))
                .networkProtocolVersion(() -> "1.0")
                // Accept any version on both sides, including peers without the mod
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true) 
                .simpleChannel();
        INSTANCE = net;

        // The order of these lines fixes the ids: DamagePacket gets 0, ArmorHitPacket 1, and so on
        // up to UpdateCratePacket at 13. Both sides run this same code, so moving, inserting or
        // removing a line shifts every later id, and client and server must change together.
        net.messageBuilder(DamagePacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(DamagePacket::new).encoder(DamagePacket::toBytes).consumerMainThread(DamagePacket::handle).add();
        net.messageBuilder(ArmorHitPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(ArmorHitPacket::new).encoder(ArmorHitPacket::toBytes).consumerMainThread(ArmorHitPacket::handle).add();
        net.messageBuilder(ArmorImpactSoundPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(ArmorImpactSoundPacket::new).encoder(ArmorImpactSoundPacket::toBytes).consumerMainThread(ArmorImpactSoundPacket::handle).add();
        net.messageBuilder(SyncArmorDataPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(SyncArmorDataPacket::new).encoder(SyncArmorDataPacket::toBytes).consumerMainThread(SyncArmorDataPacket::handle).add();
        net.messageBuilder(SyncAllArmorPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(SyncAllArmorPacket::new).encoder(SyncAllArmorPacket::toBytes).consumerMainThread(SyncAllArmorPacket::handle).add();
        net.messageBuilder(SyncTeamPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(SyncTeamPacket::new).encoder(SyncTeamPacket::toBytes).consumerMainThread(SyncTeamPacket::handle).add();
        net.messageBuilder(UavHighlightPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(UavHighlightPacket::new).encoder(UavHighlightPacket::toBytes).consumerMainThread(UavHighlightPacket::handle).add();
        net.messageBuilder(AlertnessPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(AlertnessPacket::new).encoder(AlertnessPacket::toBytes).consumerMainThread(AlertnessPacket::handle).add();
        net.messageBuilder(BalanceConfigPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(BalanceConfigPacket::new).encoder(BalanceConfigPacket::toBytes).consumerMainThread(BalanceConfigPacket::handle).add();
        // This message is registered PLAY_TO_SERVER, as are ReplacePerkPacket, UsePlatePacket and
        // UpdateCratePacket; every other message here travels from server to client.
        net.messageBuilder(UpdateBalanceConfigPacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(UpdateBalanceConfigPacket::new).encoder(UpdateBalanceConfigPacket::toBytes).consumerMainThread(UpdateBalanceConfigPacket::handle).add();
        net.messageBuilder(OpenPerkReplacementPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(OpenPerkReplacementPacket::new).encoder(OpenPerkReplacementPacket::toBytes).consumerMainThread(OpenPerkReplacementPacket::handle).add();
        net.messageBuilder(ReplacePerkPacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(ReplacePerkPacket::new).encoder(ReplacePerkPacket::toBytes).consumerMainThread(ReplacePerkPacket::handle).add();
        net.messageBuilder(UsePlatePacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(UsePlatePacket::new).encoder(UsePlatePacket::toBytes).consumerMainThread(UsePlatePacket::handle).add();
        net.messageBuilder(UpdateCratePacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(UpdateCratePacket::new).encoder(UpdateCratePacket::toBytes).consumerMainThread(UpdateCratePacket::handle).add();
    }

    /**
     * Sends to a single player's connection, while sendToClients targets every connected player
     * and sendToServer is called from the client side.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) { INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message); }
    public static <MSG> void sendToClients(MSG message) { INSTANCE.send(PacketDistributor.ALL.noArg(), message); }
    public static <MSG> void sendToServer(MSG message) { INSTANCE.sendToServer(message); }
}
