/*
 * Tests each perk's effect on a fixture server. A perk is granted by using its item with a vest
 * on, then checked through PlayerArmorData, attributes, effects, cooldowns, chat lines and
 * rendered client frames. Using a fourth perk opens PerkReplacementScreen, where a button picks
 * the perk to drop. Timed effects are reached by ticking the server a fixed number of times, so
 * those counts are the durations being verified.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.codarmormod.client.PerkReplacementScreen;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PerksTest extends ModFixture {
    /**
     * Id of the movement-speed modifier that sprinter adds; the test looks the modifier up by this
     * UUID on the attribute.
     */
    private static final UUID SPRINTER_SPEED = UUID.fromString("d610704e-1345-4c4b-b6e6-1d7cc294b503");

    private PlayerArmorData data(ServerPlayer player) {
        return ArmorGameHandler.getData(player);
    }

    @Test
    void perkItemIsTakenOnceAndReplacedAtTheLimit() {
        wear(alice);
        ItemStack medic = use(alice, ModItems.MEDIC_PERK.get(), 1);
        assertTrue(data(alice).hasPerk("medic"));
        // Using a perk consumes its single item. Using one that is already active leaves the stack
        // at 1 and only sends a message.
        assertTrue(medic.m_41619_());
        assertTrue(told(alice).contains("Перк активирован: Медик"));

        ItemStack again = use(alice, ModItems.MEDIC_PERK.get(), 1);
        assertEquals(1, again.m_41613_());
        assertTrue(told(alice).contains("Этот перк уже активен."));

        use(alice, ModItems.SPRINTER_PERK.get(), 1);
        use(alice, ModItems.CLIMBER_PERK.get(), 1);
        // With medic, sprinter and climber active, ghost is held back until a replacement is
        // chosen. Pressing the Medic button swaps the two perks, consumes the ghost item and
        // closes the screen.
        ItemStack ghost = use(alice, ModItems.GHOST_PERK.get(), 1);
        PerkReplacementScreen screen = assertInstanceOf(PerkReplacementScreen.class, CLIENT.screen);
        assertFalse(data(alice).hasPerk("ghost"));
        press(screen, "Заменить: Медик");
        assertTrue(data(alice).hasPerk("ghost"));
        assertFalse(data(alice).hasPerk("medic"));
        assertTrue(ghost.m_41619_());
        assertNull(CLIENT.screen);
    }

    @Test
    void creativePlayersKeepThePerkItemAndSpecialistGetsEveryPerk() {
        wear(alice);
        alice.setCreative(true);
        // In creative mode the perk is granted, yet the stack keeps its one item.
        ItemStack scout = use(alice, ModItems.SCOUT_PERK.get(), 1);
        assertEquals(1, scout.m_41613_());
        assertTrue(data(alice).hasPerk("scout"));

        // The specialist item sets the flag and makes all nine listed perks report active, past
        // the three-perk point where replacement began above.
        use(alice, ModItems.SPECIALIST_PERK.get(), 1);
        assertTrue(data(alice).isSpecialist());
        for (String perk : List.of("tempered", "sprinter", "medic", "climber", "ghost", "scout", "grenadier", "quick_fix", "alertness")) {
            assertTrue(data(alice).hasPerk(perk), perk);
        }
    }

    @Test
    void medicRestoresArmourOnlyAfterFiveQuietSeconds() {
        wear(alice);
        use(alice, ModItems.MEDIC_PERK.get(), 1);
        data(alice).setArmorHealth(5.0F);
        // Worked numbers: armour 5, and a 1-point hit leaves 4. It is still 4 after 100 ticks and
        // back at 5 once 20 more have passed.
        alice.hurt(new DamageSource("player", bob), 1.0F);
        tick(100);
        assertEquals(4.0F, data(alice).getArmorHealth());
        tick(20);
        assertEquals(5.0F, data(alice).getArmorHealth());
    }

    @Test
    void sprinterSpeedsUpOnlyWhileSprintingAndClimberHalvesFalls() {
        wear(alice);
        use(alice, ModItems.SPRINTER_PERK.get(), 1);
        use(alice, ModItems.CLIMBER_PERK.get(), 1);
        alice.setSprinting(true);
        tick(1);
        // The modifier exists only while sprinting; each state is checked one tick after the
        // change.
        assertNotNull(alice.m_21051_(Attributes.f_22279_).m_22111_(SPRINTER_SPEED));
        alice.setSprinting(false);
        tick(1);
        assertNull(alice.m_21051_(Attributes.f_22279_).m_22111_(SPRINTER_SPEED));

        alice.setHealth(20.0F);
        // With climber and a vest, a 10-block fall takes m_21223_ from 20 to 18.
        alice.fall(10.0F);
        assertEquals(18.0F, alice.m_21223_());
    }

    @Test
    void grenadierExplosionSlowsAndCutsHealingForFiveSeconds() {
        wear(bob);
        use(bob, ModItems.GRENADIER_PERK.get(), 1);
        // An explosion-tagged hit from a grenadier applies f_19597_. Alice drops from 20 to 16,
        // and a 4-point heal then reaches only 17. After 100 ticks, a 2-point heal applies in
        // full, 17 to 19.
        alice.hurt(new DamageSource("explosion.player", bob, bob, DamageTypeTags.f_268415_), 4.0F);
        assertTrue(alice.effects().stream().anyMatch(effect -> effect.effect() == MobEffects.f_19597_));
        alice.m_5634_(4.0F);
        assertEquals(17.0F, alice.m_21223_());
        tick(100);
        alice.m_5634_(2.0F);
        assertEquals(19.0F, alice.m_21223_());
    }

    @Test
    void quickFixAfterAKillClearsAndShortensPlateCooldownAndHeals() {
        wear(alice);
        use(alice, ModItems.QUICK_FIX_PERK.get(), 1);
        // With a vest but no armour yet, Alice takes 6 (20 to 14), then uses one of two plates to
        // start the 50-tick cooldown.
        alice.hurt(new DamageSource("player", bob), 6.0F);
        use(alice, ModItems.ARMOR_PLATE.get(), 2);
        assertEquals(50, alice.m_36335_().ticksLeft(ModItems.ARMOR_PLATE.get()));

        // Killing Bob clears the cooldown at once and sends the activation message. Twelve ticks
        // later m_21223_ is back at 20, and the next plate's cooldown is 13 instead of 50.
        bob.hurt(new DamageSource("player", alice), 40.0F);
        assertEquals(0, alice.m_36335_().ticksLeft(ModItems.ARMOR_PLATE.get()));
        assertTrue(told(alice).contains("БЫСТРОЕ РЕШЕНИЕ АКТИВИРОВАНО — 5 секунд"));
        tick(12);
        assertEquals(20.0F, alice.m_21223_());
        alice.useItem(net.minecraft.world.InteractionHand.MAIN_HAND);
        assertEquals(13, alice.m_36335_().ticksLeft(ModItems.ARMOR_PLATE.get()));
    }

    @Test
    void scoutHighlightsTheHitEnemyForTheSquad() throws CommandSyntaxException {
        run(alice, "/codteam invite " + name(bob));
        run(bob, "/codteam accept");
        wear(bob);
        use(bob, ModItems.SCOUT_PERK.get(), 1);
        LivingEntity enemy = new LivingEntity(server.overworld());
        server.overworld().addFreshEntity(enemy);
        // Bob, a squad member with scout, hits the enemy, and Alice's client then outlines that
        // entity and no other.
        enemy.hurt(new DamageSource("player", bob), 1.0F);
        CLIENT.m_91290_().rendered.clear();
        CLIENT.renderLevelFrame();
        assertEquals(List.of(enemy), CLIENT.m_91290_().rendered);
    }

    @Test
    void alertnessWarnsOfAnEnemyWatchingFromBehind() {
        wear(alice);
        use(alice, ModItems.ALERTNESS_PERK.get(), 1);
        // Ten ticks after Bob moves to z = -5, Alice's frame shows an 18-pixel strip along the
        // bottom edge and the warning text.
        bob.setPosition(0, 0, -5);
        tick(10);
        GuiGraphics frame = CLIENT.renderGuiFrame();
        int height = CLIENT.m_91268_().m_85446_();
        assertTrue(frame.fills.stream().anyMatch(fill -> fill.y1() == height - 18 && fill.y2() == height));
        assertTrue(frame.texts.stream().anyMatch(text -> text.text().equals("ВРАГ ГДЕ-ТО РЯДОМ С ВАМИ")));
    }
}
