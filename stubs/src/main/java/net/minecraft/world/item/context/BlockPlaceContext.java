// Stand-in for Minecraft's BlockPlaceContext (stubs/): who places a block where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public record BlockPlaceContext(Player player, BlockPos clickedPos) {
    public Direction m_8125_() { return Direction.fromYRot(player.m_146908_()); }
}
