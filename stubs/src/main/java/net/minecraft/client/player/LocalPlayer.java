// Stand-in for Minecraft's LocalPlayer (stubs/): the client's view of its server player, whose inventory,
// equipment, health, food and position it shows.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
        this.id = serverPlayer.m_19879_();
    }

    /**
     * This hands out the server player's own Inventory, so both sides share one object; in
     * Minecraft, the client keeps a separate copy updated by packets.
     */
    @Override
    public Inventory m_150109_() { return serverPlayer.m_150109_(); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return serverPlayer.m_6844_(slot); }

    @Override
    public float m_21223_() { return serverPlayer.m_21223_(); }

    @Override
    public FoodData m_36324_() { return serverPlayer.m_36324_(); }

    @Override
    public double m_20185_() { return serverPlayer.m_20185_(); }

    @Override
    public double m_20186_() { return serverPlayer.m_20186_(); }

    @Override
    public double m_20189_() { return serverPlayer.m_20189_(); }

    @Override
    public Vec3 m_20252_(float partialTick) { return serverPlayer.m_20252_(partialTick); }
}
