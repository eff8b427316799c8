/*
 * Registers two chat command trees when the server fires its command-registration event. An
 * operator-guarded "codarmor" tree opens the balance config on the caller's client and clears perk
 * data. An unguarded "codteam" tree forwards create, invite, accept and leave to CodTeamManager.
 * Perk clearing gets each player's PlayerArmorData from ArmorGameHandler, resets it and pushes it
 * back to the client, and every handler reports its outcome to the command source as chat
 * feedback.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.BalanceConfigPacket;
import com.example.codarmormod.network.ModMessages;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Команды CodArmor для операторов.
 */
@Mod.EventBusSubscriber(modid = "codmod")
public final class CodArmorCommand {

    /**
     * Private constructor; the class is used only through its static event handler.
     */
    private CodArmorCommand() {
    }

    /**
     * The class-level subscriber annotation puts this on the Forge event bus, so both trees exist
     * only after the registration event has fired.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate with argument 2 guards the whole codarmor tree, including config
        // and both perks subcommands; the "perks" and "clear" nodes have no executes call, so they
        // cannot run on their own.
        dispatcher.register(
                Commands.m_82127_("codarmor")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("config")
                                .executes(context -> openBalanceConfig(context.getSource())))
                        .then(Commands.m_82127_("perks")
                                .then(Commands.m_82127_("clear")
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(context -> clearPerks(context.getSource(), EntityArgument.m_91474_(context, "player")))))
                                .then(Commands.m_82127_("clearall")
                                        .executes(context -> clearAllPerks(context.getSource()))))
        );

        // There is no requires predicate here, so any source may run codteam. Each leaf returns 1
        // whatever CodTeamManager decides, and the manager tells the player about refusals only
        // through chat messages.
        dispatcher.register(
                Commands.m_82127_("codteam")
                        .then(Commands.m_82127_("create")
                                .executes(context -> {
                                    // The source's player lookup runs before the manager is
                                    // called, so the manager always receives a resolved player.
                                    CodTeamManager.createTeam(context.getSource().m_81375_());
                                    return 1;
                                }))
                        .then(Commands.m_82127_("invite")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> {
                                            CodTeamManager.invitePlayer(context.getSource().m_81375_(), EntityArgument.m_91474_(context, "player"));
                                            return 1;
                                        })))
                        .then(Commands.m_82127_("accept")
                                .executes(context -> {
                                    CodTeamManager.acceptInvite(context.getSource().m_81375_());
                                    return 1;
                                }))
                        .then(Commands.m_82127_("leave")
                                .executes(context -> {
                                    CodTeamManager.leaveTeam(context.getSource().m_81375_());
                                    return 1;
                                }))
        );
    }

    /**
     * Sends the server's current balance settings, built by BalanceConfigPacket.fromServerConfig,
     * to the caller's client. Any exception from the player lookup, the packet build or the send
     * is caught and reported as the player-only error, with result 0.
     */
    private static int openBalanceConfig(CommandSourceStack source) {
        try {
            ServerPlayer player = source.m_81375_();
            ModMessages.sendToPlayer(BalanceConfigPacket.fromServerConfig(), player);
            source.m_288197_(() -> Component.m_237113_("Открыты настройки баланса CodArmor."), false);
            return 1;
        } catch (Exception exception) {
            source.m_81352_(Component.m_237113_("Эту команду может использовать только игрок."));
            return 0;
        }
    }

    private static int clearPerks(CommandSourceStack source, ServerPlayer target) {
        PlayerArmorData data = ArmorGameHandler.getData(target);
        // The reset comes before the sync so the client receives the cleared state; if the sync
        // were left out, the client would keep the old perks until some later sync.
        data.resetPerks();
        ArmorGameHandler.sync(target);
        source.m_288197_(() -> Component.m_237113_("Перки игрока " + target.m_36316_().getName() + " очищены."), true);
        target.m_213846_(Component.m_237113_("Ваши перки CodArmor были очищены оператором."));
        return 1;
    }

    /**
     * Walks the current player list once, so only online players are reset. The result is the
     * count, for example 3 for three online players; an empty server gives 0 and still sends the
     * feedback message.
     */
    private static int clearAllPerks(CommandSourceStack source) {
        int clearedPlayers = 0;
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            PlayerArmorData data = ArmorGameHandler.getData(player);
            data.resetPerks();
            ArmorGameHandler.sync(player);
            player.m_213846_(Component.m_237113_("Ваши перки CodArmor были очищены оператором."));
            clearedPlayers++;
        }

        // A lambda can capture only effectively final locals, and clearedPlayers changes inside
        // the loop, so its final value is copied here.
        final int finalClearedPlayers = clearedPlayers;
        source.m_288197_(() -> Component.m_237113_("Перки очищены у игроков онлайн: " + finalClearedPlayers + "."), true);
        return clearedPlayers;
    }
}
