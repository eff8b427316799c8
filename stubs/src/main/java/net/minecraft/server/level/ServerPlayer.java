// Stand-in for Minecraft's ServerPlayer (stubs/): a player on the stand-in server; packets for a client
// that is not the local one are kept, decoded, in receivedMessages.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final List<Object> receivedMessages = new ArrayList<>();
    private final MinecraftServer server;
    private int permissionLevel;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public int nextContainerId() { return containerCounter = containerCounter % 100 + 1; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, server, permissionLevel);
    }

    public <T> List<T> received(Class<T> type) {
        return receivedMessages.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
