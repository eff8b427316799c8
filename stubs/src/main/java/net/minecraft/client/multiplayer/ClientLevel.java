// Stand-in for Minecraft's ClientLevel (stubs/): the client's side of the server's world, with the local player
// in place of its server player; local sounds are recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) {
        super(true, serverLevel);
        this.serverLevel = serverLevel;
    }

    @Override
    public long m_46467_() { return serverLevel.m_46467_(); }

    @Override
    public List<? extends Player> m_6907_() {
        Player local = Minecraft.m_91087_().f_91074_;
        List<Player> players = new ArrayList<>();
        players.add(local);
        for (Player player : super.m_6907_()) if (!player.m_20148_().equals(local.m_20148_())) players.add(player);
        return players;
    }

    @Override
    public Entity m_6815_(int id) {
        Player local = Minecraft.m_91087_().f_91074_;
        return local.m_19879_() == id ? local : super.m_6815_(id);
    }

    /**
     * The sound is recorded at once, ignoring volume, pitch and any distance delay Minecraft
     * applies.
     */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new PlayedSound(null, sound, x, y, z));
    }
}
