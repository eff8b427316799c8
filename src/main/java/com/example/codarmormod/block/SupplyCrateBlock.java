/*
 * Defines a placeable crate block with a horizontal facing and a variant index from 0 to 7, backed
 * by a SupplyCrateBlockEntity that holds all items and settings. On the server, using the block
 * may refill that entity, plays an open sound and opens its menu, sending the position and an
 * admin flag with it. Replacing the block with a different one hands off to the entity's drops(),
 * and a ticker that exists only on the server side counts the entity's refill cooldown down.
 */
package com.example.codarmormod.block;

import com.example.codarmormod.ModBlockEntities;
import com.example.codarmormod.ModSounds;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class SupplyCrateBlock extends BaseEntityBlock {
    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.f_61374_;
    /**
     * VARIANT only accepts 0 to 7, and SupplyCrateBlockEntity.setTextureVariant writes into it, so
     * values passed there need to stay in this range.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 7);

    // Ящик: прижат к полу, в центре по другой оси, 12 пикселей в высоту!
    // North/South = Z, East/West = X
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(-7.0, 0.0, 0.0,  23.0, 12.0, 16.0);
    /**
     * North and south share one box and east and west share another, so only the axis of the
     * facing matters; across the facing the box runs from -7 to 23, a 30-unit span centred on 8
     * that reaches 7 units past each side of the block.
     */
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(-7.0, 0.0, 0.0,  23.0, 12.0, 16.0);
    private static final VoxelShape SHAPE_WEST  = Block.m_49796_(0.0,  0.0, -7.0, 16.0, 12.0, 23.0);
    private static final VoxelShape SHAPE_EAST  = Block.m_49796_(0.0,  0.0, -7.0, 16.0, 12.0, 23.0);

    public SupplyCrateBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(HORIZONTAL_FACING, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Any facing not matched below, NORTH included, falls to the default branch.
        Direction dir = state.m_61143_(HORIZONTAL_FACING);
        return switch (dir) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public RenderShape m_7514_(BlockState pState) { return RenderShape.MODEL; }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Поворачиваем ящик лицевой стороной к игроку
        return this.m_49966_().m_61124_(HORIZONTAL_FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        BlockEntity tile = pLevel.m_7702_(pPos);
        if (tile instanceof SupplyCrateBlockEntity crate) {
            if (!pLevel.m_5776_()) {
                // The flag is true only when both m_6144_ and m_7500_ hold for the player;
                // SupplyCrateBlockEntity.m_7208_ repeats the same test when it builds the menu.
                boolean isCreativeAdmin = pPlayer.m_6144_() && pPlayer.m_7500_();

                // Обычный игрок перезаряжает ящик, админ - нет.
                if (!isCreativeAdmin) {
                    // refillCrate does its own cooldown and empty-pool checks and may only send
                    // the player a message, yet the sound and screen below run in every case.
                    crate.refillCrate((ServerPlayer) pPlayer);
                }

                pLevel.m_5594_(null, pPos, ModSounds.SUPPLY_CRATE_OPEN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

                // Writes the position first and the flag second; whatever reads this buffer for
                // the menu has to take them back in that order.
                NetworkHooks.openScreen((ServerPlayer) pPlayer, crate, buf -> {
                    buf.m_130064_(pPos);
                    buf.writeBoolean(isCreativeAdmin);
                });
            }
            // SUCCESS is returned on both sides whenever a crate entity exists here; PASS only
            // when the position holds no SupplyCrateBlockEntity.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Items drop only when m_60734_ differs between old and new state, so a change of facing
        // or VARIANT alone, such as the one setTextureVariant makes, keeps the entity's items in
        // place.
        if (pState.m_60734_() != pNewState.m_60734_() && pLevel.m_7702_(pPos) instanceof SupplyCrateBlockEntity crate) {
            crate.drops();
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) { return new SupplyCrateBlockEntity(pPos, pState); }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker where m_5776_ is true; otherwise m_152132_ pairs the requested type with the
        // crate's registered type and hands each tick to SupplyCrateBlockEntity.tick.
        return pLevel.m_5776_() ? null : m_152132_(pBlockEntityType, ModBlockEntities.SUPPLY_CRATE_BE.get(), (l, p, s, t) -> SupplyCrateBlockEntity.tick(l, p, s, t));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties set by the constructor, m_5573_ and setTextureVariant are registered
        // here.
        pBuilder.m_61104_(HORIZONTAL_FACING, VARIANT);
    }
}
