// Stand-in for Minecraft's Level (stubs/): blocks, block entities and entities of one world, shared by its
// server and client views; sounds played and items dropped are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public record PlayedSound(Player except, SoundEvent sound, double x, double y, double z) {}

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ItemStack> droppedItems = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blockStates;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    private final boolean clientSide;

    /**
     * Passing another level shares its block states, block entities and entities with it, unlike
     * Minecraft, where the client and server levels each hold their own copy.
     */
    protected Level(boolean clientSide, Level sameWorld) {
        this.clientSide = clientSide;
        this.blockStates = sameWorld == null ? new HashMap<>() : sameWorld.blockStates;
        this.blockEntities = sameWorld == null ? new HashMap<>() : sameWorld.blockEntities;
        this.entities = sameWorld == null ? new ArrayList<>() : sameWorld.entities;
    }

    public boolean m_5776_() { return clientSide; }

    public abstract long m_46467_();

    public MinecraftServer getServer() { return null; }

    public List<? extends Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // This only records the call: source, volume and pitch are dropped and no player hears
        // anything, unlike Minecraft's server level, which broadcasts the sound.
        sounds.add(new PlayedSound(except, sound, x, y, z));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blockStates.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored and no onPlace or neighbour update runs, whereas in Minecraft the
     * flags decide neighbour updates and client sync.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blockStates.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity blockEntity = m_7702_(pos);
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.m_60734_() instanceof BaseEntityBlock entityBlock) {
            blockEntity = entityBlock.m_142194_(pos, state);
            blockEntities.put(pos, blockEntity);
            blockEntity.setLevel(this);
            blockEntity.onLoad();
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.invalidateCaps();
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
