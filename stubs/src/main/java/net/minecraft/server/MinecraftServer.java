// Stand-in for Minecraft's server (stubs/): one ServerLevel, a PlayerList and the command dispatcher.
// The host's part starts it, logs players in and out, respawns them and ticks it. A player who logs out leaves
// a player file (inventory, worn items, persistent data) that the next login by that name gets back.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<UUID, ServerPlayer> playerFiles = new HashMap<>();

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() { return playerList; }

    public ServerLevel overworld() { return level; }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() { return dispatcher; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null, this, 4); }

    public ServerPlayer createPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new ServerPlayer(this, level, new GameProfile(id, name));
    }

    public ServerPlayer logIn(String name) { return logIn(createPlayer(name)); }

    public ServerPlayer logIn(ServerPlayer player) {
        // Restores from an in-memory file kept by logOut; Minecraft reads the player's saved data
        // from disk.
        if (playerFiles.containsKey(player.m_20148_())) copyPlayerFile(playerFiles.get(player.m_20148_()), player);
        playerList.m_11314_().add(player);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        level.removeEntity(player);
        // Keeps the player file in memory only, so it is lost with this server object; Minecraft
        // writes it to disk.
        ServerPlayer file = createPlayer(player.m_36316_().getName());
        copyPlayerFile(player, file);
        playerFiles.put(player.m_20148_(), file);
    }

    private static void copyPlayerFile(ServerPlayer from, ServerPlayer to) {
        for (int i = 0; i < from.m_150109_().m_6643_(); i++) to.m_150109_().m_6836_(i, from.m_150109_().m_8020_(i).m_41777_());
        to.loadPersistentData(from.getPersistentData());
    }

    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerPlayer fresh = new ServerPlayer(this, level, old.m_36316_());
        if (!wasDeath) {
            for (int i = 0; i < old.m_150109_().m_6643_(); i++) fresh.m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
        }
        // Keeps the old position even after death; Minecraft respawns a dead player at their spawn
        // point.
        fresh.setPosition(old.m_20185_(), old.m_20186_(), old.m_20189_());
        playerList.m_11314_().set(playerList.m_11314_().indexOf(old), fresh);
        level.removeEntity(old);
        level.addFreshEntity(fresh);
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91074_ != null && client.f_91074_.m_20148_().equals(fresh.m_20148_())) {
            client.f_91074_ = new LocalPlayer(client.f_91073_, fresh);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, wasDeath));
        return fresh;
    }

    public void tick() {
        level.tick();
        for (ServerPlayer player : playerList.m_11314_().toArray(new ServerPlayer[0])) {
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_36335_().tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) player.f_36096_ = null;
        }
    }
}
