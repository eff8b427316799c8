// Stand-in for Minecraft's ServerLevel (stubs/): the server's world; ticks block entities.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    @Override
    public long m_46467_() { return gameTime; }

    @Override
    public MinecraftServer getServer() { return server; }

    /**
     * Asks each block for its ticker on every tick, unlike Minecraft, which binds tickers when a
     * block entity is placed and ticks only loaded chunks.
     */
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (state.m_60734_() instanceof BaseEntityBlock block) {
                tickBlockEntity(block.m_142354_(this, state, blockEntity.getType()), blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BlockEntityTicker<T> ticker, BlockEntity blockEntity) {
        if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), blockEntity.m_58900_(), (T) blockEntity);
    }
}
