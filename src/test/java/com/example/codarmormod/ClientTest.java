/*
 * Checks the client side of the mod by rendering GUI and level frames from the fixture's client
 * and inspecting what they record: overlay ids, drawn texts, coloured fills, blits and rendered
 * entities. Server actions and packets sent through ModMessages set up each scene before the frame
 * is read back. It also covers the mod's settings screen and the file it saves, tooltip
 * replacement for every codmod item, and the registered body-armour model and supply-crate
 * renderer.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.client.BodyArmorModel;
import com.example.codarmormod.network.AlertnessPacket;
import com.example.codarmormod.network.ArmorHitPacket;
import com.example.codarmormod.network.DamagePacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UavHighlightPacket;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ClientTest extends ModFixture {
    /**
     * These overlay ids must all be present while no vest is worn and all absent once the local
     * player wears one.
     */
    private static final List<String> VANILLA_HIDDEN = List.of("minecraft:player_health", "minecraft:armor_level",
            "minecraft:food_level", "minecraft:experience_bar", "minecraft:hotbar");

    private static List<String> overlays(GuiGraphics frame) {
        return frame.overlays.stream().map(ResourceLocation::toString).toList();
    }

    private static boolean drew(GuiGraphics frame, String text) {
        return frame.texts.stream().anyMatch(t -> t.text().equals(text));
    }

    @Test
    void hudShowsSelfAndSquadCardsAndHidesVanillaBarsOnlyWithArmour() throws CommandSyntaxException {
        // Before any vest is worn, the vanilla overlays stay and the local player's name card is
        // not drawn.
        GuiGraphics bare = CLIENT.renderGuiFrame();
        assertTrue(overlays(bare).containsAll(VANILLA_HIDDEN));
        assertFalse(drew(bare, name(alice)));

        run(alice, "/codteam invite " + name(bob));
        run(bob, "/codteam accept");
        wear(bob);
        wear(alice);
        // Gives Alice the medic perk and three plates; the frame later shows MED and 2 as text.
        use(alice, ModItems.MEDIC_PERK.get(), 1);
        use(alice, ModItems.ARMOR_PLATE.get(), 3);
        alice.m_36324_().setFoodLevel(10);
        GuiGraphics frame = CLIENT.renderGuiFrame();
        assertTrue(overlays(frame).contains("codmod:cod_armor_hud"));
        assertTrue(VANILLA_HIDDEN.stream().noneMatch(overlays(frame)::contains));
        assertTrue(drew(frame, name(alice)) && drew(frame, name(bob)));
        assertTrue(drew(frame, "MED") && drew(frame, "2"));
        // Expects exactly one 5-pixel-tall 0xFF00CCFF fill, a single 0xFFFF9900 fill 47 pixels
        // wide, and nine 0x33000000 fills. These exact values tie the test to the HUD layout.
        assertEquals(1, frame.fills.stream().filter(f -> f.color() == 0xFF00CCFF && f.y2() - f.y1() == 5).count());
        assertEquals(List.of(47), frame.fills.stream().filter(f -> f.color() == 0xFFFF9900).map(f -> f.x2() - f.x1()).toList());
        assertEquals(9, frame.fills.stream().filter(f -> f.color() == 0x33000000).count());

        // Setting the specialist flag directly on the data is enough for the next frame to draw
        // SPECIALIST.
        ArmorGameHandler.getData(alice).setSpecialist(true);
        assertTrue(drew(CLIENT.renderGuiFrame(), "SPECIALIST"));
    }

    @Test
    void hudSettingsScreenMovesAndTrimsTheHud() throws Exception {
        run(alice, "/codteam invite " + name(bob));
        run(bob, "/codteam accept");
        wear(bob);
        wear(alice);
        Screen parent = new Screen(Component.m_237113_("Mods")) {};
        // Opens the mod's settings through the ConfigScreenFactory registered with
        // ModLoadingContext, with parent as the screen to return to.
        Screen settings = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(CLIENT, parent);
        CLIENT.m_91152_(settings);
        // The x of Alice's name before any button press, used as the baseline for the X + shift
        // checked below.
        int nameX = CLIENT.renderGuiFrame().texts.stream().filter(t -> t.text().equals(name(alice))).findFirst().orElseThrow().x();
        try {
            press(settings, "X +");
            press(settings, "Hunger: ON");
            press(settings, "Custom Hotbar: ON");
            // Bob's card is still drawn after the hunger and hotbar toggles, so only the teammates
            // toggle hides it.
            assertTrue(drew(CLIENT.renderGuiFrame(), name(bob)));
            press(settings, "Teammates HUD: ON");
            GuiGraphics frame = CLIENT.renderGuiFrame();
            assertFalse(drew(frame, name(bob)));
            // The teammates toggle is written to codmod-client.toml straight away, before Done is
            // pressed.
            assertTrue(Files.readString(GAME_DIR.resolve("config/codmod-client.toml")).contains("showTeammates = false"));
            // One press of X + moves the card 5 pixels right. With these toggles off, no
            // 0xFFFF9900 or 0x33000000 fills remain, and the minecraft:hotbar overlay comes back.
            assertEquals(nameX + 5, frame.texts.stream().filter(t -> t.text().equals(name(alice))).findFirst().orElseThrow().x());
            assertEquals(0, frame.fills.stream().filter(f -> f.color() == 0xFFFF9900).count());
            assertEquals(0, frame.fills.stream().filter(f -> f.color() == 0x33000000).count());
            assertTrue(overlays(frame).contains("minecraft:hotbar"));
            assertTrue(drew(frame, "Custom Hotbar: OFF"));
            press(settings, "Done");
            assertSame(parent, CLIENT.screen);
        } finally {
            // Config values outlive each test's fresh server, so the finally block puts back every
            // value the presses changed, including an X offset of 10.
            Config.HUD_X_OFFSET.set(10);
            Config.SHOW_HUNGER.set(true);
            Config.CUSTOM_HOTBAR.set(true);
            Config.SHOW_TEAMMATES.set(true);
        }
    }

    @Test
    void damageAlertnessAndHitMarkersShowWhereTheyShould() {
        // Screen width, read before rendering, is needed to locate the strip at the right edge.
        int width = CLIENT.m_91268_().m_85445_();
        ModMessages.sendToPlayer(new DamagePacket(new Vec3(5, 0, 0)), alice);
        ModMessages.sendToPlayer(new AlertnessPacket(AlertnessPacket.Direction.LEFT, false), alice);
        GuiGraphics frame = CLIENT.renderGuiFrame();
        // The two packets must produce a 12-pixel strip at the left edge with an alpha byte above
        // 20, and an 18-pixel strip ending at the right edge.
        assertTrue(frame.fills.stream().anyMatch(f -> f.x1() == 0 && f.x2() == 12 && f.color() >>> 24 > 20));
        assertTrue(frame.fills.stream().anyMatch(f -> f.x1() == width - 18 && f.x2() == width));

        // ArmorHitPacket(true, true) puts the tempered crack marker first in the blit list at full
        // alpha. After 35 client ticks its alpha is 0.5, and after 40 ticks no blit remains.
        ModMessages.sendToPlayer(new ArmorHitPacket(true, true), alice);
        GuiGraphics.Blit marker = CLIENT.renderGuiFrame().blits.get(0);
        assertEquals(new ResourceLocation("codmod", "textures/gui/tempered_crack_armor.png"), marker.texture());
        assertEquals(1.0F, marker.alpha());
        for (int i = 0; i < 35; i++) CLIENT.tick();
        assertEquals(0.5F, CLIENT.renderGuiFrame().blits.get(0).alpha());
        for (int i = 0; i < 5; i++) CLIENT.tick();
        assertTrue(CLIENT.renderGuiFrame().blits.isEmpty());
    }

    @Test
    void uavOutlinesLastFiveSecondsForOneTargetAndTenForSeveralButNeverTheLocalPlayer() {
        LivingEntity first = new LivingEntity(server.overworld());
        LivingEntity second = new LivingEntity(server.overworld());
        server.overworld().addFreshEntity(first);
        server.overworld().addFreshEntity(second);
        // The first highlight names one entity. After 100 server ticks, a second highlight names
        // the other entity plus Alice herself.
        ModMessages.sendToPlayer(new UavHighlightPacket(List.of(first.m_19879_())), alice);
        tick(100);
        ModMessages.sendToPlayer(new UavHighlightPacket(List.of(second.m_19879_(), alice.m_19879_())), alice);
        CLIENT.m_91290_().rendered.clear();
        CLIENT.renderLevelFrame();
        // Both entities are outlined but Alice is not, and the list must be in this order.
        assertEquals(List.of(first, second), new ArrayList<>(CLIENT.m_91290_().rendered));

        // One more server tick and client tick, 101 server ticks after the first packet, drop the
        // single-target outline while the two-id one remains, drawn in 0xFFFF0000.
        tick(1);
        CLIENT.tick();
        CLIENT.m_91290_().rendered.clear();
        CLIENT.renderLevelFrame();
        assertEquals(List.of(second), CLIENT.m_91290_().rendered);
        assertEquals(0xFFFF0000, CLIENT.m_91269_().m_110109_().color());
    }

    @Test
    void everyModItemTooltipIsReplacedOnceTitleFirst() {
        // Only codmod items are checked. Each tooltip starts with its translation key as its only
        // line, so a first line still starting with item. means it was never replaced.
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!id.getNamespace().equals("codmod")) continue;
            Item item = ForgeRegistries.ITEMS.getValue(id);
            List<Component> tooltip = new ArrayList<>(List.of(Component.m_237115_("item.codmod." + id.getPath())));
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), CLIENT.f_91074_, tooltip));
            List<String> lines = tooltip.stream().map(Component::getString).toList();
            assertFalse(lines.get(0).startsWith("item."), id.toString());
            // Lines starting with ── are separators; exactly two are expected, and every other
            // line must be distinct.
            List<String> content = lines.stream().filter(line -> !line.startsWith("──")).toList();
            assertEquals(content.size(), new HashSet<>(content).size(), lines.toString());
            assertEquals(2, lines.stream().filter(line -> line.startsWith("──")).count(), lines.toString());
        }
    }

    @Test
    void bodyArmourModelAndCrateRendererUseTheirRegisteredParts() {
        ItemStack vest = new ItemStack(ModItems.BODY_ARMOR.get());
        // The client item extensions must return a BodyArmorModel whose armor part under f_102810_
        // has 9 cubes.
        BodyArmorModel model = assertInstanceOf(BodyArmorModel.class,
                IClientItemExtensions.of(vest).getHumanoidArmorModel(alice, vest, EquipmentSlot.CHEST, null));
        assertEquals(9, model.f_102810_.m_171324_("armor").cubes());

        alice.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.SUPPLY_CRATE.get()));
        // Places a crate from the main hand at (4,0,4), sets texture variant 2 and renders it
        // once. The last block-render call must use the blocks atlas and a state whose VARIANT is
        // 2.
        alice.placeBlock(new BlockPos(4, 0, 4));
        SupplyCrateBlockEntity crate = (SupplyCrateBlockEntity) server.overworld().m_7702_(new BlockPos(4, 0, 4));
        crate.setTextureVariant(2);
        CLIENT.blockEntityRenderer(ModBlockEntities.SUPPLY_CRATE_BE.get()).m_6922_(crate, 1.0F, new PoseStack(), type -> null, 0, 0);
        var rendered = CLIENT.getBlockRenderer().m_110937_().rendered;
        assertEquals(new ResourceLocation("textures/atlas/blocks.png"), rendered.get(rendered.size() - 1).renderType().texture());
        assertEquals(2, rendered.get(rendered.size() - 1).state().m_61143_(SupplyCrateBlock.VARIANT));
    }
}
