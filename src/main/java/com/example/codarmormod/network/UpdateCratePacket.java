/*
 * Sends edited supply-crate settings from a client to the server: the block position, a cooldown,
 * a texture variant and per-slot weights. The handler applies them only when the sender has a
 * SupplyCrateMenu open in admin mode that is bound to the exact block entity at that position.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateCratePacket {
    private final BlockPos pos;
    private final int cooldown;
    private final int textureVariant;
    private final int[] weights;

    public UpdateCratePacket(BlockPos pos, int cooldown, int textureVariant, int[] weights) {
        this.pos = pos;
        this.cooldown = cooldown;
        this.textureVariant = textureVariant;
        this.weights = weights;
    }

    /**
     * Reads in the same order toBytes writes: position, two ints, then the weights array.
     */
    public UpdateCratePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.cooldown = buf.readInt();
        this.textureVariant = buf.readInt();
        this.weights = buf.m_130100_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(cooldown);
        buf.writeInt(textureVariant);
        buf.m_130089_(weights);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // A packet without a sending player is ignored.
            if (context.getSender() != null && context.getSender().m_9236_() != null) {
                BlockEntity be = context.getSender().m_9236_().m_7702_(pos);
                // Requiring the menu's block entity to be the same object as the one at pos keeps
                // the packet from changing any crate other than the one the admin has open.
                if (be instanceof SupplyCrateBlockEntity crate && context.getSender().f_36096_ instanceof SupplyCrateMenu menu
                        && menu.isAdmin() && menu.getBlockEntity() == crate) {
                    crate.setCooldownSeconds(cooldown);
                    // The texture variant is clamped to 0–7, so 9 becomes 7 and -1 becomes 0. The
                    // cooldown is passed through unchanged.
                    crate.setTextureVariant(Math.max(0, Math.min(7, textureVariant)));
                    // At most the first 36 weights are applied. A shorter array leaves the
                    // remaining slots' weights as they were.
                    for(int i = 0; i < weights.length && i < 36; i++) {
                        crate.setSlotWeight(i, weights[i]);
                    }
                }
            }
        });
        // The packet is marked handled whether or not the checks passed.
        context.setPacketHandled(true);
        return true;
    }
}
