/*
 * Provides the setup and helpers that every test class extends. The static block loads the mod
 * once for the whole run into a temporary game directory and keeps the resulting client.
 * startServer runs before every test, so helpers that touch server, alice or bob rely on it.
 * Helpers act the way a player would: commands go through the dispatcher, items are used from a
 * hand slot, the vest is worn in the chest slot, screen buttons are pressed by label, and chat
 * lines are read back.
 */
package com.example.codarmormod;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandInLoader;

import org.junit.jupiter.api.BeforeEach;

// Shared fixture: the mod loaded once as a client through the stand-in loader; each test gets a fresh server
// where Alice plays on the local client and Bob on a remote one (new names each test, so squads and data stay apart).
abstract class ModFixture {
    static final Minecraft CLIENT;
    static final Path GAME_DIR;
    /**
     * Counter appended to player names. It only grows, so each test's players get names no earlier
     * test used.
     */
    private static int round;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("codarmor");
            StandInLoader.load(CodArmorMod.class, Dist.CLIENT, GAME_DIR);
            CLIENT = Minecraft.m_91087_();
        } catch (Exception e) {
            // A failed load is rethrown as ExceptionInInitializerError, so every test class that
            // extends the fixture fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    MinecraftServer server;
    ServerPlayer alice;
    ServerPlayer bob;

    @BeforeEach
    void startServer() {
        round++;
        server = new MinecraftServer();
        alice = CLIENT.joinServer(server, "Alice" + round);
        bob = server.logIn("Bob" + round);
        // Bob starts at (3,0,0); tests that need him elsewhere move him.
        bob.setPosition(3, 0, 0);
    }

    int run(ServerPlayer player, String command) throws CommandSyntaxException {
        // Returns the dispatcher's result, which some tests compare with an expected count.
        // Brigadier reports unparsable or unpermitted commands as CommandSyntaxException.
        return server.getCommandDispatcher().execute(command, player.createCommandSourceStack());
    }

    void tick(int ticks) {
        // Ticks only the server; client-side timers need CLIENT.tick() separately.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static ItemStack use(ServerPlayer player, Item item, int count) {
        // The returned stack is the one placed in the slot, so callers can read its count
        // afterwards to see what use consumed.
        ItemStack stack = new ItemStack(item, count);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        player.useItem(InteractionHand.MAIN_HAND);
        return stack;
    }

    ItemStack wear(ServerPlayer player) {
        ItemStack armor = new ItemStack(ModItems.BODY_ARMOR.get());
        player.setItemSlot(EquipmentSlot.CHEST, armor);
        // The server ticks once after equipping so the chest item is handled before the caller
        // checks armour state. The stack is returned so it can be put back later.
        tick(1);
        return armor;
    }

    static List<String> told(Player player) {
        return player.systemMessages.stream().map(Component::getString).toList();
    }

    static String name(Player player) {
        return player.m_36316_().getName();
    }

    static void press(Screen screen, String label) {
        // Picks the first Button whose label matches exactly; with no match, orElseThrow throws
        // NoSuchElementException.
        screen.widgets().stream().filter(w -> w instanceof Button && w.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    static List<EditBox> boxes(Screen screen) {
        // Edit boxes come back in widget order, which is how tests address them by index.
        return screen.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }
}
