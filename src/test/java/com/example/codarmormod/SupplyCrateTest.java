/*
 * Exercises the supply crate end to end on ModFixture's simulated server and client. Each test
 * places a crate with place(), fills or configures its loot pool, then drives it through block
 * uses, the admin screen's text boxes and save button, a packet, menu moves, ticks and a break.
 * The loot pool acts as the template, and contents() reads the 36 slots a use fills from it.
 * Assertions read world state, played sounds, action bar text and what CLIENT draws.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.client.SupplyCrateScreen;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateCratePacket;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SupplyCrateTest extends ModFixture {
    private static final BlockPos POS = new BlockPos(0, 0, -2);

    /**
     * Placing with yaw 180 makes the crate's facing come out SOUTH, as the first test asserts. The
     * cast throws if another kind of block entity sits at POS.
     */
    private SupplyCrateBlockEntity place(ServerPlayer player) {
        player.setRotation(180.0F, 0.0F);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.SUPPLY_CRATE.get()));
        player.placeBlock(POS);
        return (SupplyCrateBlockEntity) server.overworld().m_7702_(POS);
    }

    /**
     * Gathers the non-empty stacks of the crate's 36 rolled slots in slot order, so tests can sum
     * their counts or check identity with assertSame.
     */
    private static List<ItemStack> contents(SupplyCrateBlockEntity crate) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < 36; i++) if (!crate.getCrateInventory().getStackInSlot(i).m_41619_()) stacks.add(crate.getCrateInventory().getStackInSlot(i));
        return stacks;
    }

    /**
     * Creative mode plus a held shift key is what turns a use into the admin view.
     */
    private SupplyCrateScreen adminScreen(SupplyCrateBlockEntity crate) {
        alice.setCreative(true);
        alice.setShiftKeyDown(true);
        alice.useBlock(POS);
        return assertInstanceOf(SupplyCrateScreen.class, CLIENT.screen);
    }

    @Test
    void placedCrateFacesThePlayerAndARightClickRefillsAndOpensIt() {
        SupplyCrateBlockEntity crate = place(alice);
        assertEquals(Direction.SOUTH, server.overworld().m_8055_(POS).m_61143_(SupplyCrateBlock.HORIZONTAL_FACING));
        crate.getLootPool().setStackInSlot(0, new ItemStack(ModItems.ARMOR_PLATE.get()));

        alice.useBlock(POS);
        List<ItemStack> loot = contents(crate);
        int plates = loot.stream().mapToInt(ItemStack::m_41613_).sum();
        // (plates + 15) / 16 is ceiling division, so the roll must fill stacks of 16 before
        // starting another; for example, 20 plates must arrive as (20 + 15) / 16 = 2 stacks.
        assertTrue(plates >= 4 && plates <= 32 && loot.size() == (plates + 15) / 16, loot.toString());
        assertTrue(server.overworld().sounds.stream().anyMatch(s -> s.sound() == ModSounds.SUPPLY_CRATE_OPEN.get()));
        SupplyCrateScreen screen = assertInstanceOf(SupplyCrateScreen.class, CLIENT.screen);
        assertFalse(screen.getMenu().isAdmin());
        assertEquals(loot.size(), CLIENT.renderGuiFrame().items.size());

        // Bob uses the crate from beside it during the cooldown. He must get only the message
        // showing the default 30 seconds left, and the first stack must be the same object as
        // before, so that use did not reroll.
        bob.setPosition(0, 0, -1);
        bob.useBlock(POS);
        assertEquals(List.of("§cЯщик перезаряжается! Осталось: 30 сек."), bob.actionBarMessages.stream().map(Component::getString).toList());
        assertSame(loot.get(0), contents(crate).get(0));
    }

    @Test
    void emptyLootPoolAsksToBeSetUp() {
        place(alice);
        alice.useBlock(POS);
        assertEquals("§eЯщик пуст! Настройте лут в креативе (Shift + ПКМ).", alice.actionBarMessages.get(0).getString());
    }

    @Test
    void lootIsDrawnByWeight() {
        SupplyCrateBlockEntity crate = place(alice);
        crate.getLootPool().setStackInSlot(0, new ItemStack(ModItems.UAV_ITEM.get()));
        crate.getLootPool().setStackInSlot(1, new ItemStack(ModItems.STIM.get()));
        // Slot 0 outweighs slot 1 a hundred to one, and cooldown 0 lets each of the 20 uses roll
        // again.
        crate.setSlotWeight(0, 100);
        crate.setSlotWeight(1, 1);
        crate.setCooldownSeconds(0);
        int uavs = 0;
        int stims = 0;
        for (int i = 0; i < 20; i++) {
            alice.useBlock(POS);
            for (ItemStack stack : contents(crate)) {
                if (stack.m_150930_(ModItems.UAV_ITEM.get())) uavs++;
                else stims++;
            }
        }
        // uavs / 5 is integer division; with 100 UAV stacks, for example, at most 19 stim stacks
        // pass.
        assertTrue(uavs >= 80 && stims < uavs / 5, uavs + " / " + stims);
    }

    @Test
    void adminViewSavesWeightsCooldownAndStyle() {
        SupplyCrateBlockEntity crate = place(alice);
        SupplyCrateScreen screen = adminScreen(crate);
        assertTrue(screen.getMenu().isAdmin());
        assertTrue(contents(crate).isEmpty());
        // Index 0 feeds the cooldown and index 1 the texture variant, as the saves below show. The
        // remaining 36 carry the slot weights, starting with slots 0 and 1 at indexes 2 and 3.
        assertEquals(38, boxes(screen).size());

        // A non-numeric variant still saves and leaves the variant at 0.
        boxes(screen).get(1).m_94144_("x");
        press(screen, "Сохранить");
        assertEquals(0, crate.getTextureVariant());

        boxes(screen).get(0).m_94144_("5");
        boxes(screen).get(1).m_94144_("3");
        // Out-of-range weights come back changed: 250 is stored as 100 and 0 as 1.
        boxes(screen).get(2).m_94144_("250");
        boxes(screen).get(3).m_94144_("0");
        press(screen, "Сохранить");
        // A save closes the screen and pushes the variant into both the block entity and the block
        // state's VARIANT. A later variant of 9 comes out as 7.
        assertNull(CLIENT.screen);
        assertEquals(5, crate.getCooldownSeconds());
        assertEquals(3, crate.getTextureVariant());
        assertEquals(3, server.overworld().m_8055_(POS).m_61143_(SupplyCrateBlock.VARIANT));
        assertEquals(100, crate.getSlotWeight(0));
        assertEquals(1, crate.getSlotWeight(1));

        adminScreen(crate);
        boxes(CLIENT.screen).get(1).m_94144_("9");
        press(CLIENT.screen, "Сохранить");
        assertEquals(7, server.overworld().m_8055_(POS).m_61143_(SupplyCrateBlock.VARIANT));
    }

    @Test
    void theOrdinaryViewCannotChangeTheCrate() {
        SupplyCrateBlockEntity crate = place(alice);
        alice.useBlock(POS);
        // This packet is sent from the ordinary view, so the server ignores it and the cooldown
        // and variant stay at their defaults of 30 and 0.
        ModMessages.sendToServer(new UpdateCratePacket(POS, 5, 3, new int[36]));
        assertEquals(30, crate.getCooldownSeconds());
        assertEquals(0, crate.getTextureVariant());
    }

    @Test
    void menuMovesStacksBetweenCrateAndInventoryWhileThePlayerIsNear() {
        SupplyCrateBlockEntity crate = place(alice);
        crate.getLootPool().setStackInSlot(0, new ItemStack(ModItems.ARMOR_PLATE.get(), 5));
        SupplyCrateMenu menu = adminScreen(crate).getMenu();
        assertEquals(44, menu.f_38839_.get(1).x);
        assertEquals(276, menu.f_38839_.get(63).y);

        // Moving menu index 0 sends the 5 plates from loot pool slot 0 to player inventory slot 8.
        // Moving index 71 then brings all 5 back to the pool.
        menu.m_7648_(alice, 0);
        assertTrue(crate.getLootPool().getStackInSlot(0).m_41619_());
        assertEquals(5, alice.m_150109_().m_8020_(8).m_41613_());
        menu.m_7648_(alice, 71);
        assertEquals(5, crate.getLootPool().getStackInSlot(0).m_41613_());

        assertTrue(menu.m_6875_(alice));
        // At z -20 alice is 18 blocks past the crate along z, which is too far for the menu to
        // stay valid.
        alice.setPosition(0, 0, -20);
        assertFalse(menu.m_6875_(alice));
    }

    @Test
    void cooldownTicksDownToTheReadySound() {
        SupplyCrateBlockEntity crate = place(alice);
        crate.getLootPool().setStackInSlot(0, new ItemStack(ModItems.STIM.get()));
        // One second is 20 ticks, so the sound must be absent after 19 ticks and present after the
        // 20th.
        crate.setCooldownSeconds(1);
        alice.useBlock(POS);
        tick(19);
        assertFalse(server.overworld().sounds.stream().map(Level.PlayedSound::sound).anyMatch(SoundEvents.f_12011_::equals));
        tick(1);
        assertTrue(server.overworld().sounds.stream().map(Level.PlayedSound::sound).anyMatch(SoundEvents.f_12011_::equals));
    }

    @Test
    void savedCrateLoadsTheSameAndBreakingItDropsItsContents() {
        SupplyCrateBlockEntity crate = place(alice);
        crate.getLootPool().setStackInSlot(3, new ItemStack(ModItems.STIM.get()));
        crate.setSlotWeight(3, 42);
        crate.setTextureVariant(2);
        alice.useBlock(POS);

        // A fresh block entity fed the first one's saved data must save identical data and read
        // back pool slot 3, its weight of 42 and variant 2.
        SupplyCrateBlockEntity loaded = new SupplyCrateBlockEntity(POS, crate.m_58900_());
        loaded.m_142466_(crate.m_187482_());
        assertEquals(crate.m_187482_(), loaded.m_187482_());
        assertTrue(loaded.getLootPool().getStackInSlot(3).m_150930_(ModItems.STIM.get()));
        assertEquals(42, loaded.getSlotWeight(3));
        assertEquals(2, loaded.getTextureVariant());

        // The dropped total must equal the rolled stacks alone, so the stim held in the loot pool
        // as a template does not drop.
        int stims = contents(crate).stream().mapToInt(ItemStack::m_41613_).sum();
        alice.breakBlock(POS);
        assertNull(server.overworld().m_7702_(POS));
        assertEquals(stims, server.overworld().droppedItems.stream().mapToInt(ItemStack::m_41613_).sum());
    }
}
