/*
 * Keeps squad membership in memory in three static maps shared by every caller. teams maps a
 * leader's UUID to the set of member UUIDs, playerToTeam maps each member to that leader's UUID,
 * and pendingInvites maps an invited player to the inviting leader. A team is identified by its
 * leader's UUID, and the leader maps to itself. Creating, joining and leaving keep the two
 * membership maps in step, tell affected online players by chat and ask ArmorGameHandler to resync
 * them, and areAllied lets other code compare memberships.
 */
package com.example.codarmormod;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CodTeamManager {
    /**
     * Keyed by leader UUID; createTeam puts the leader into its own set.
     */
    private static final Map<UUID, Set<UUID>> teams = new HashMap<>();
    private static final Map<UUID, UUID> playerToTeam = new HashMap<>();
    /**
     * Holds one pending invite per target, so a newer invite overwrites the older one. Disbanding
     * a team does not remove invites that point to it.
     */
    private static final Map<UUID, UUID> pendingInvites = new HashMap<>();

    public static boolean isInTeam(UUID playerId) {
        return playerToTeam.containsKey(playerId);
    }

    public static UUID getTeamLeader(UUID playerId) {
        return playerToTeam.get(playerId);
    }

    /**
     * An unknown leader gets an immutable empty set, so callers need no null check but must not
     * add to the result. A known leader gets the live set.
     */
    public static Set<UUID> getTeamMembers(UUID leaderId) {
        return teams.getOrDefault(leaderId, Collections.emptySet());
    }

    public static void createTeam(ServerPlayer leader) {
        UUID leaderId = leader.m_20148_();
        // A player already in a team leaves it first; if they led it, leaveTeam disbands it for
        // every member.
        if (isInTeam(leaderId)) {
            leaveTeam(leader);
        }
        Set<UUID> members = new HashSet<>();
        members.add(leaderId);
        teams.put(leaderId, members);
        playerToTeam.put(leaderId, leaderId);
        leader.m_213846_(Component.m_237113_("§a[CodArmor] Отряд успешно создан!"));
        syncTeamMembers(leader.m_20194_(), members);
    }

    /**
     * A caller who leads no team gets one created first, which also takes them out of any team
     * they merely belonged to. The target's current team is not checked here; acceptInvite deals
     * with it.
     */
    public static void invitePlayer(ServerPlayer leader, ServerPlayer target) {
        UUID leaderId = leader.m_20148_();
        if (!teams.containsKey(leaderId)) {
            createTeam(leader);
        }
        pendingInvites.put(target.m_20148_(), leaderId);
        target.m_213846_(Component.m_237113_("§e[CodArmor] Игрок " + leader.m_7755_().getString() + " пригласил вас в отряд! Введите /codteam accept"));
        leader.m_213846_(Component.m_237113_("§a[CodArmor] Приглашение отправлено игроку " + target.m_7755_().getString()));
    }

    public static void acceptInvite(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        UUID leaderId = pendingInvites.get(playerId);
        if (leaderId == null) {
            player.m_213846_(Component.m_237113_("§c[CodArmor] У вас нет активных приглашений."));
            return;
        }
        // The player leaves before the team lookup. If they lead the inviting team, leaving
        // disbands it, and the lookup then reports that the team is gone.
        if (isInTeam(playerId)) {
            leaveTeam(player);
        }

        Set<UUID> members = teams.get(leaderId);
        // This happens when the team was disbanded after the invite was sent; the stale invite is
        // dropped.
        if (members == null) {
            pendingInvites.remove(playerId);
            player.m_213846_(Component.m_237113_("§c[CodArmor] Этот отряд больше не существует."));
            return;
        }

        members.add(playerId);
        playerToTeam.put(playerId, leaderId);
        pendingInvites.remove(playerId);
        player.m_213846_(Component.m_237113_("§a[CodArmor] Вы присоединились к отряду!"));

        MinecraftServer server = player.m_20194_();
        if (server != null) {
            for (UUID memberId : members) {
                ServerPlayer member = server.m_6846_().m_11259_(memberId);
                // Skips the player who joined, since they already got their own message.
                if (member != null && !memberId.equals(playerId)) {
                    member.m_213846_(Component.m_237113_("§e[CodArmor] Игрок " + player.m_7755_().getString() + " присоединился к отряду."));
                }
            }
        }
        syncTeamMembers(server, members);
    }

    public static void leaveTeam(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        UUID leaderId = playerToTeam.get(playerId);
        if (leaderId == null) {
            player.m_213846_(Component.m_237113_("§c[CodArmor] Вы не состоите в отряде."));
            return;
        }

        Set<UUID> members = teams.get(leaderId);
        // Handles a mapping that points at a team that no longer exists: only the stale entry is
        // cleared and the player resynced, with no chat message.
        if (members == null) {
            playerToTeam.remove(playerId);
            ArmorGameHandler.sync(player);
            return;
        }

        members.remove(playerId);
        playerToTeam.remove(playerId);
        player.m_213846_(Component.m_237113_("§e[CodArmor] Вы покинули отряд."));

        MinecraftServer server = player.m_20194_();
        // When the leader leaves, the team is disbanded. Each remaining member loses its mapping;
        // online members are also told and resynced, while offline ones are only unmapped.
        if (leaderId.equals(playerId)) {
            // The leader has already been removed from members, so this copy holds only the other
            // players.
            Set<UUID> remainingMembers = new HashSet<>(members);
            teams.remove(leaderId);
            for (UUID memberId : remainingMembers) {
                playerToTeam.remove(memberId);
                if (server != null) {
                    ServerPlayer member = server.m_6846_().m_11259_(memberId);
                    if (member != null) {
                        member.m_213846_(Component.m_237113_("§c[CodArmor] Лидер распустил отряд."));
                        ArmorGameHandler.sync(member);
                    }
                }
            }
        } else {
            if (server != null) {
                for (UUID memberId : members) {
                    ServerPlayer member = server.m_6846_().m_11259_(memberId);
                    if (member != null) {
                        member.m_213846_(Component.m_237113_("§e[CodArmor] Игрок " + player.m_7755_().getString() + " покинул отряд."));
                    }
                }
            }
            // Only the remaining members are synced here; the player who left is synced at the
            // end.
            syncTeamMembers(server, members);
        }
        // Runs in both branches so the leaving player's client sees that they are no longer in a
        // team.
        ArmorGameHandler.sync(player);
    }

    private static void syncTeamMembers(MinecraftServer server, Set<UUID> members) {
        if (server == null) return;
        // Iterates a copy so the live member set is not iterated while sync runs.
        for (UUID memberId : new HashSet<>(members)) {
            ServerPlayer member = server.m_6846_().m_11259_(memberId);
            if (member != null) {
                ArmorGameHandler.sync(member);
            }
        }
    }

    /**
     * A player is always allied with themself. Two players with no team are not allied, because a
     * null team fails the first test. For example, leader L and member M both map to L, so they
     * are allied.
     */
    public static boolean areAllied(UUID player1, UUID player2) {
        if (player1.equals(player2)) return true;
        UUID team1 = playerToTeam.get(player1);
        UUID team2 = playerToTeam.get(player2);
        return team1 != null && team1.equals(team2);
    }
}
