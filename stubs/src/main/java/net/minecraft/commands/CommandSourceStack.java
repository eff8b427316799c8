// Stand-in for Minecraft's CommandSourceStack (stubs/): who runs a command; what it is told is recorded.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel) {
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer m_81377_() { return server; }

    /**
     * Ignores broadcastToOps, unlike Minecraft, which then also tells other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        successes.add(message.get());
        if (player != null) player.m_213846_(message.get());
    }

    /**
     * Keeps the message as given, unlike Minecraft's sendFailure, which colours it red.
     */
    public void m_81352_(Component message) {
        failures.add(message);
        if (player != null) player.m_213846_(message);
    }
}
