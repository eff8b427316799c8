/*
 * Stores two 36-slot item handlers: a loot pool of template stacks with a weight per slot, and the
 * crate inventory players take from. refillCrate, called by SupplyCrateBlock on use, clears the
 * inventory and fills it with weighted random picks from the pool, then starts a cooldown in ticks
 * that the static tick method counts down on the server. Changes to either handler mark the entity
 * changed and push a block update. Settings, weights and both inventories are written to and read
 * from NBT under fixed keys.
 */
package com.example.codarmormod.block.entity;

import com.example.codarmormod.ModBlockEntities;
import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SupplyCrateBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Template stacks for refills; only its non-empty slots become loot entries, and getCapability
     * never returns it.
     */
    private final ItemStackHandler lootPool = new ItemStackHandler(36) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            // Принудительно отправляем данные на клиент
            if (f_58857_ != null && !f_58857_.m_5776_()) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    };

    /**
     * The stacks players receive: refillCrate overwrites it, drops() spills it, and it is the
     * handler returned for ITEM_HANDLER.
     */
    private final ItemStackHandler crateInventory = new ItemStackHandler(36) {
        @Override protected void onContentsChanged(int slot) {
            m_6596_();
            if (f_58857_ != null && !f_58857_.m_5776_()) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    };

    /**
     * One weight per pool slot, each set to 10 in the constructor; a slot's chance per draw is its
     * weight over the sum for all non-empty slots.
     */
    private final int[] slotWeights = new int[36];
    private LazyOptional<IItemHandler> lazyPool = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyInventory = LazyOptional.empty();

    /**
     * Length of the refill cooldown in seconds, turned into ticks at 20 per second when a refill
     * succeeds.
     */
    private int cooldownSeconds = 30;
    // Оставшееся время перезарядки в тиках
    private int currentCooldown = 0;
    /**
     * Kept next to the block state's VARIANT, which setTextureVariant updates together with this
     * field.
     */
    private int textureVariant = 0;
    private final Random random = new Random();

    public SupplyCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPPLY_CRATE_BE.get(), pos, state);
        for (int i = 0; i < 36; i++) slotWeights[i] = 10;
    }

    @Override
    public Component m_5446_() { return Component.m_237113_("Ящик снабжения"); }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        boolean isAdmin = pPlayer.m_6144_() && pPlayer.m_7500_();
        return new SupplyCrateMenu(pContainerId, pPlayerInventory, this, isAdmin);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The optionals exist only from here on; until onLoad runs, getCapability returns the
        // empty optionals set at declaration.
        lazyPool = LazyOptional.of(() -> lootPool);
        lazyInventory = LazyOptional.of(() -> crateInventory);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyPool.invalidate();
        lazyInventory.invalidate();
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Item-handler queries from any side see only crateInventory, never the loot pool.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyInventory.cast();
        return super.getCapability(cap, side);
    }

    public ItemStackHandler getLootPool() { return lootPool; }
    public ItemStackHandler getCrateInventory() { return crateInventory; }

    /**
     * Out-of-range slots report 10, the same as the constructor's default.
     */
    public int getSlotWeight(int slot) { return (slot >= 0 && slot < slotWeights.length) ? slotWeights[slot] : 10; }
    public void setSlotWeight(int slot, int weight) {
        // Weights are clamped to at least 1, so 0 or -5 become 1, keeping totalWeight in
        // refillCrate positive for random.nextInt. Out-of-range slots are ignored without marking
        // the entity changed.
        if (slot >= 0 && slot < slotWeights.length) { slotWeights[slot] = Math.max(1, weight); m_6596_(); }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SupplyCrateBlockEntity be) {
        // Runs once per server tick; with the default 30 seconds the count starts at 600, and the
        // sound plays on the call that brings it to 0.
        if (be.currentCooldown > 0) {
            be.currentCooldown--;
            if (be.currentCooldown == 0) {
                level.m_5594_(null, pos, SoundEvents.f_12011_, SoundSource.BLOCKS, 0.5F, 1.0F);
                be.m_6596_();
            }
        }
    }

    public void refillCrate(ServerPlayer player) {
        if (currentCooldown > 0) {
            // The seconds shown use integer division, so 599 remaining ticks read as 29.
            player.m_5661_(Component.m_237113_("§cЯщик перезаряжается! Осталось: " + (currentCooldown / 20) + " сек."), true);
            return;
        }

        // Weights are looked up by pool slot index, so empty slots add nothing to the total.
        List<LootEntry> entries = new ArrayList<>();
        for (int i = 0; i < lootPool.getSlots(); i++) {
            ItemStack stack = lootPool.getStackInSlot(i);
            if (!stack.m_41619_()) entries.add(new LootEntry(stack.m_41777_(), getSlotWeight(i)));
        }

        if (entries.isEmpty()) {
            player.m_5661_(Component.m_237113_("§eЯщик пуст! Настройте лут в креативе (Shift + ПКМ)."), true);
            return;
        }

        // Clearing happens only after both checks pass, so a crate on cooldown or with an empty
        // pool keeps its old contents; each cleared slot fires onContentsChanged and so a block
        // update.
        for (int i = 0; i < crateInventory.getSlots(); i++) crateInventory.setStackInSlot(i, ItemStack.f_41583_);

        // Makes 4 to 8 draws; draws can merge into one stack, so fewer slots may end up filled.
        int itemsToSpawn = 4 + random.nextInt(5);
        List<Integer> availableSlots = new ArrayList<>();
        for (int i = 0; i < 36; i++) availableSlots.add(i);
        Collections.shuffle(availableSlots, random);

        int totalWeight = entries.stream().mapToInt(e -> e.weight).sum();

        for (int i = 0; i < itemsToSpawn && i < availableSlots.size(); i++) {
            // Weighted pick: with entries weighing 10 and 30, totalWeight is 40; r from 0 to 9
            // stops at the first entry, 10 to 39 at the second.
            int r = random.nextInt(totalWeight);
            int currentWeight = 0;
            ItemStack chosen = ItemStack.f_41583_;

            for (LootEntry entry : entries) {
                currentWeight += entry.weight;
                if (r < currentWeight) { chosen = entry.stack.m_41777_(); break; }
            }

            if (!chosen.m_41619_()) {
                // When m_41753_ holds, half the draws become a stack of 2 to 4, capped at
                // m_41741_; otherwise the drawn stack keeps the count it had in the pool.
                if (chosen.m_41753_() && random.nextDouble() < 0.5) {
                    int stackAmount = 2 + random.nextInt(3);
                    chosen.m_41764_(Math.min(stackAmount, chosen.m_41741_()));
                }

                // 1. Ищем существующий стак для этого предмета
                boolean stacked = false;
                for (int slot = 0; slot < crateInventory.getSlots(); slot++) {
                    ItemStack existing = crateInventory.getStackInSlot(slot);
                    if (!existing.m_41619_() && ItemStack.m_150942_(existing, chosen)) {
                        // Проверяем, влезет ли в этот стак (если да - добавляем, если нет - идем дальше)
                        int totalCount = existing.m_41613_() + chosen.m_41613_();
                        // A merge is taken only if the combined count fits one stack; with a limit
                        // of 64, 60 plus 4 merges, while 62 plus 4 moves on to the next matching
                        // slot.
                        if (totalCount <= existing.m_41741_()) {
                            existing.m_41764_(totalCount);
                            // Writing the changed stack back through setStackInSlot makes the
                            // handler fire onContentsChanged for this slot.
                            crateInventory.setStackInSlot(slot, existing);
                            stacked = true;
                            break; // Успешно сложили, выходим из поиска слотов
                        }
                    }
                }

                // 2. Если существующий не нашли или он полный — кладем в новый чистый слот
                if (!stacked) {
                    List<Integer> emptySlots = new ArrayList<>();
                    for (int slot = 0; slot < crateInventory.getSlots(); slot++) {
                        if (crateInventory.getStackInSlot(slot).m_41619_()) emptySlots.add(slot);
                    }

                    // With no empty slot left, the draw is discarded.
                    if (!emptySlots.isEmpty()) {
                        Collections.shuffle(emptySlots, random);
                        crateInventory.setStackInSlot(emptySlots.get(0), chosen);
                    }
                }
            }
        }

        // The cooldown starts only after a refill that passed both checks; 30 seconds become 600
        // ticks.
        currentCooldown = cooldownSeconds * 20;
        m_6596_();
    }

    public void drops() {
        // Copies the inventory into a SimpleContainer so m_19002_ can spill it at the block's
        // position; SupplyCrateBlock calls this when the block is replaced by a different block.
        SimpleContainer inv = new SimpleContainer(crateInventory.getSlots());
        for (int i = 0; i < crateInventory.getSlots(); i++) inv.m_6836_(i, crateInventory.getStackInSlot(i));
        Containers.m_19002_(this.f_58857_, this.f_58858_, inv);
    }

    public int getCooldownSeconds() { return cooldownSeconds; }
    /**
     * No range check: refillCrate uses the value as it is, times 20.
     */
    public void setCooldownSeconds(int seconds) { this.cooldownSeconds = seconds; m_6596_(); }

    public int getTextureVariant() { return textureVariant; }
    public void setTextureVariant(int variant) {
        this.textureVariant = variant; m_6596_();

        // On the server the block state's VARIANT is also set, if the state has that property,
        // followed by an update for the entity data.
        if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            if (state.m_61138_(SupplyCrateBlock.VARIANT)) {
                this.f_58857_.m_7731_(this.f_58858_, state.m_61124_(SupplyCrateBlock.VARIANT, variant), 3);
            }
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128365_("LootPool", lootPool.serializeNBT());
        pTag.m_128365_("CrateInventory", crateInventory.serializeNBT());
        pTag.m_128405_("CooldownSeconds", cooldownSeconds);
        pTag.m_128405_("CurrentCooldown", currentCooldown);
        pTag.m_128405_("TextureVariant", textureVariant);
        int[] w = new int[36]; System.arraycopy(slotWeights, 0, w, 0, 36);
        pTag.m_128385_("SlotWeights", w);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        lootPool.deserializeNBT(pTag.m_128469_("LootPool"));
        crateInventory.deserializeNBT(pTag.m_128469_("CrateInventory"));
        cooldownSeconds = pTag.m_128451_("CooldownSeconds");
        currentCooldown = pTag.m_128451_("CurrentCooldown");
        textureVariant = pTag.m_128451_("TextureVariant");
        // Only the first min(length, 36) weights are copied, so a shorter saved array leaves the
        // remaining slots at their current weights, 10 for a new entity.
        if (pTag.m_128441_("SlotWeights")) {
            int[] w = pTag.m_128465_("SlotWeights");
            System.arraycopy(w, 0, slotWeights, 0, Math.min(w.length, 36));
        }
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
    /**
     * The update tag is whatever m_187482_ returns, and m_58483_ hands back the packet built by
     * getUpdatePacket.
     */
    public CompoundTag m_5995_() { return m_187482_(); }

    @Nullable
    @Override
    public Packet m_58483_() { return getUpdatePacket(); }

    /**
     * One pool slot's stack and weight, built on each refill and read only in refillCrate's draw
     * loop.
     */
    public static class LootEntry {
        public ItemStack stack; public int weight;
        public LootEntry(ItemStack stack, int weight) { this.stack = stack; this.weight = weight; }
    }
}
