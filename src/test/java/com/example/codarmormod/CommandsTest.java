/*
 * Runs /codteam and /codarmor through the server's command dispatcher as real players. It checks
 * the chat lines each player receives, the state in CodTeamManager, each player's armor data, and
 * what the client ends up showing. Squad tests cover invite, accept and leave, including a leader
 * disbanding the squad and the refusals. Operator tests cover clearing perks and editing balance
 * values through BalanceConfigScreen, which writes codmod-server.toml. Permission level 2 opens
 * the operator commands to Alice, and finally blocks reset Config values because they persist
 * across tests.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.codarmormod.client.BalanceConfigScreen;
import com.example.codarmormod.network.BalanceConfigPacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.SyncTeamPacket;
import com.example.codarmormod.network.UpdateBalanceConfigPacket;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CommandsTest extends ModFixture {

    @Test
    void squadIsMadeJoinedAndLeftByTypedCommands() throws CommandSyntaxException {
        // Create is run first here, while other tests invite without it, so inviting works either
        // way.
        run(alice, "/codteam create");
        run(alice, "/codteam invite " + name(bob));
        assertTrue(told(bob).contains("§e[CodArmor] Игрок " + name(alice) + " пригласил вас в отряд! Введите /codteam accept"));

        run(bob, "/codteam accept");
        assertTrue(told(bob).contains("§a[CodArmor] Вы присоединились к отряду!"));
        assertTrue(told(alice).contains("§e[CodArmor] Игрок " + name(bob) + " присоединился к отряду."));
        assertTrue(CodTeamManager.areAllied(alice.m_20148_(), bob.m_20148_()));
        // ClientTeamData is read on the single local client. Bob's received list separately shows
        // a SyncTeamPacket went to him.
        assertTrue(SyncTeamPacket.ClientTeamData.isTeamMember(bob.m_20148_()));
        assertFalse(bob.received(SyncTeamPacket.class).isEmpty());

        run(bob, "/codteam leave");
        assertFalse(CodTeamManager.areAllied(alice.m_20148_(), bob.m_20148_()));
        assertTrue(told(alice).contains("§e[CodArmor] Игрок " + name(bob) + " покинул отряд."));
    }

    @Test
    void leaderLeavingDisbandsTheSquad() throws CommandSyntaxException {
        run(alice, "/codteam invite " + name(bob));
        run(bob, "/codteam accept");
        // Alice, the inviter, acts as leader, so her leave takes both players out of any team.
        run(alice, "/codteam leave");
        assertTrue(told(bob).contains("§c[CodArmor] Лидер распустил отряд."));
        assertFalse(CodTeamManager.isInTeam(bob.m_20148_()));
        assertFalse(CodTeamManager.isInTeam(alice.m_20148_()));
    }

    @Test
    void squadCommandsRefuseWhatCannotBeDone() throws CommandSyntaxException {
        run(bob, "/codteam accept");
        // With no pending invite, accept sends exactly this one message and nothing else.
        assertEquals(List.of("§c[CodArmor] У вас нет активных приглашений."), told(bob));
        run(bob, "/codteam leave");
        assertTrue(told(bob).contains("§c[CodArmor] Вы не состоите в отряде."));
        // An unknown player name throws CommandSyntaxException and leaves Alice outside any team.
        assertThrows(CommandSyntaxException.class, () -> run(alice, "/codteam invite Nobody"));
        assertFalse(CodTeamManager.isInTeam(alice.m_20148_()));
    }

    @Test
    void operatorClearsPerksOfOnePlayerOrEveryone() throws CommandSyntaxException {
        ArmorGameHandler.getData(bob).addPerk("medic");
        ArmorGameHandler.getData(alice).addPerk("ghost");
        // At default permission the command throws, and Bob keeps his perk.
        assertThrows(CommandSyntaxException.class, () -> run(alice, "/codarmor perks clear " + name(bob)));
        assertTrue(ArmorGameHandler.getData(bob).hasPerk("medic"));

        alice.setPermissionLevel(2);
        run(alice, "/codarmor perks clear " + name(bob));
        assertFalse(ArmorGameHandler.getData(bob).hasPerk("medic"));
        assertTrue(told(bob).contains("Ваши перки CodArmor были очищены оператором."));
        assertTrue(told(alice).contains("Перки игрока " + name(bob) + " очищены."));
        assertTrue(ArmorGameHandler.getData(alice).hasPerk("ghost"));

        // clearall returns the number of online players it cleared, 2 here, matching the count in
        // the message.
        assertEquals(2, run(alice, "/codarmor perks clearall"));
        assertFalse(ArmorGameHandler.getData(alice).hasPerk("ghost"));
        assertTrue(told(alice).contains("Перки очищены у игроков онлайн: 2."));
    }

    @Test
    void operatorChangesTheBalanceThroughTheScreen() throws Exception {
        alice.setPermissionLevel(2);
        try {
            run(alice, "/codarmor config");
            BalanceConfigScreen screen = assertInstanceOf(BalanceConfigScreen.class, CLIENT.screen);
            // The first box opens holding the current max armour health, 30.0; the second box
            // holds the armour per plate.
            assertEquals("30.0", boxes(screen).get(0).m_94155_());
            boxes(screen).get(0).m_94144_("60");
            boxes(screen).get(1).m_94144_("20");
            // Saving closes the screen, applies 60 and 20 to player data (Bob's is read here) and
            // writes both values to codmod-server.toml.
            press(screen, "Сохранить");

            assertNull(CLIENT.screen);
            assertEquals(60.0F, ArmorGameHandler.getData(bob).getMaxArmorHealth());
            assertEquals(20.0F, ArmorGameHandler.getData(bob).getHpPerSlot());
            String saved = Files.readString(GAME_DIR.resolve("config/codmod-server.toml"));
            assertTrue(saved.contains("maxArmorHealth = 60.0") && saved.contains("armorHpPerPlate = 20.0"), saved);
            assertTrue(told(alice).contains("Настройки CodArmor сохранены."));
        } finally {
            Config.MAX_ARMOR_HEALTH.set(30.0D);
            Config.ARMOR_HP_PER_PLATE.set(10.0D);
        }
    }

    @Test
    void balanceIsLeftAloneForBadFieldsNonOperatorsAndTheConsole() throws CommandSyntaxException {
        alice.setPermissionLevel(2);
        run(alice, "/codarmor config");
        BalanceConfigScreen screen = (BalanceConfigScreen) CLIENT.screen;
        // With the first box empty, save does nothing: the screen stays open and the config keeps
        // 30.
        boxes(screen).get(0).m_94144_("");
        press(screen, "Сохранить");
        assertSame(screen, CLIENT.screen);
        assertEquals(30.0D, Config.MAX_ARMOR_HEALTH.get());

        alice.setPermissionLevel(0);
        // A packet sent straight from a non-operator is ignored, even with 99 as the max armour.
        ModMessages.sendToServer(new UpdateBalanceConfigPacket(99, 1, 1, 1, 8, 1, 1, 1, 1));
        assertEquals(30.0D, Config.MAX_ARMOR_HEALTH.get());

        CommandSourceStack console = server.createCommandSourceStack();
        // From the console, the command returns 0 with this single failure message, and no balance
        // packet reaches Bob.
        assertEquals(0, server.getCommandDispatcher().execute("codarmor config", console));
        assertEquals(List.of("Эту команду может использовать только игрок."), console.failures.stream().map(Component::getString).toList());
        assertTrue(bob.received(BalanceConfigPacket.class).isEmpty());
    }
}
