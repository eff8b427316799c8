/*
 * Draws a custom combat HUD and hides parts of the vanilla HUD while the local player wears body
 * armor. One overlay is registered above the vanilla hotbar on the mod bus, and a Forge-bus
 * handler cancels the vanilla armor, health, food and XP overlays (and the hotbar when the custom
 * hotbar is on) whenever ArmorGameHandler reports body armor. The overlay lambda always draws the
 * damage and alertness indicators. For armored players it then draws the custom hotbar and a
 * column of cards: the local player's card at the bottom and armored teammates from the synced
 * team data stacked above it. Each card reads PlayerArmorData for plates and perks, and every
 * Config read sits in a try so the hard-coded defaults apply when the config can't be read.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.Config;
import com.example.codarmormod.ModItems;
import com.example.codarmormod.PlayerArmorData;
import com.example.codarmormod.network.SyncTeamPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientHudOverlay {

    @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Registering above the hotbar id makes this overlay draw after the vanilla hotbar, so
            // its cards and custom hotbar sit on top of it.
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "cod_armor_hud", ClientHudOverlay.HUD_ARMOR_AND_PERKS);
        }
    }

    @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBusEvents {
        // Hide vanilla armor, health, food and XP bars (and the hotbar, if the custom one is on) while wearing body armor
        @SubscribeEvent
        public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
            Minecraft mc = Minecraft.m_91087_();
            // The null check covers frames with no local player; without body armor nothing is
            // canceled, so the vanilla HUD returns as soon as the armor comes off.
            if (mc.f_91074_ != null && ArmorGameHandler.isWearingBodyArmor(mc.f_91074_)) {
                try {
                    // Because && binds tighter than ||, the hotbar is canceled only when the
                    // custom hotbar is enabled, while the armor, health, food and XP overlays are
                    // canceled whenever body armor is worn.
                    if (event.getOverlay().id().equals(VanillaGuiOverlay.ARMOR_LEVEL.id())
                            || event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())
                            || event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())
                            || event.getOverlay().id().equals(VanillaGuiOverlay.EXPERIENCE_BAR.id())
                            || isCustomHotbarEnabled()
                            && event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
                        // Canceling the Pre event skips that vanilla overlay for this frame only;
                        // the test runs again on every frame.
                        event.setCanceled(true);
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    // Check if custom hotbar is enabled in config
    private static boolean isCustomHotbarEnabled() {
        // Both the cancel handler and the overlay call this, so with the same armor result the
        // vanilla hotbar is hidden exactly when the custom one is drawn, including on the fallback
        // value.
        try {
            return Config.CUSTOM_HOTBAR.get();
        } catch (Exception e) {
            return true; // Default to enabled if config not loaded yet
        }
    }
    
    // ---- HUD Rendering ----
    @SuppressWarnings("null")
    public static final IGuiOverlay HUD_ARMOR_AND_PERKS = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        // The outer try means any uncaught failure skips the rest of this frame's HUD and prints a
        // stack trace instead of propagating out of rendering.
        try {
            Minecraft mc = Minecraft.m_91087_();

            // Returns early with no local player or when the options flag f_92062_ is set, so
            // nothing below runs in that case.
            if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
            LocalPlayer player = mc.f_91074_;
            if (player.m_9236_() == null) return;

            // Render Damage Indicators (always, even without armor)
            try {
                // The indicators are drawn before the armor check, so they appear without armor,
                // and each has its own try so one failing doesn't stop the other.
                DamageIndicatorHandler.renderIndicators(graphics, screenWidth, screenHeight);
            } catch (Exception e) {
                // Ignore rendering errors
            }
            
            // Render Alertness Indicators
            try {
                AlertnessIndicatorHandler.render(graphics, screenWidth, screenHeight);
            } catch (Exception e) {
                // Ignore rendering errors
            }

            // Computed once and reused for both the hotbar decision and the card decision in this
            // frame.
            boolean hasArmor = ArmorGameHandler.isWearingBodyArmor(player);
            
            // Render custom hotbar when player HAS armor on (and config enabled)
            if (hasArmor && isCustomHotbarEnabled()) {
                renderCustomHotbar(graphics, mc, screenWidth, screenHeight, player);
            }
            
            // Unarmored players get only the indicators; the vanilla HUD is not canceled for them,
            // so nothing else is needed.
            if (!hasArmor) return;

            // Stays empty when teammate display is off or the scan fails, leaving only the self
            // card.
            List<Player> teammates = new ArrayList<>();
            
            // Check if teammate display is enabled in config
            boolean showTeammates = true;
            try {
                showTeammates = Config.SHOW_TEAMMATES.get();
            } catch (Exception e) {}
            
            if (showTeammates) {
                try {
                    // Each player in the level is kept only if it is not the local player
                    // (compared by reference), isTeamMember accepts its m_20148_() value, and it
                    // also wears body armor.
                    for (Player p : player.m_9236_().m_6907_()) {
                        if (p != player && SyncTeamPacket.ClientTeamData.isTeamMember(p.m_20148_())) {
                            if (ArmorGameHandler.isWearingBodyArmor(p)) teammates.add(p);
                        }
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }

            // Must match the 48-pixel height drawn in renderPlayerHudCard, or the stacked cards
            // would overlap or leave uneven gaps.
            int cardHeight = 48;
            int spacing = 5;
            int xOffset = 10;
            int yOffset = 35; // Keeps the card above the hotbar
            
            // Apply custom config offsets
            try {
                // Both reads share one try, so if the X read succeeds and the Y read throws, the
                // configured X is kept with the default Y of 35.
                xOffset = Config.HUD_X_OFFSET.get();
                yOffset = Config.HUD_Y_OFFSET.get();
            } catch (Exception e) {}
            
            // Self card at the bottom
            int selfY = screenHeight - cardHeight - yOffset;

            // Team cards stack UPWARDS
            int teamStartY = selfY - (teammates.size() * (cardHeight + spacing));

            for (int i = 0; i < teammates.size(); i++) {
                try {
                    // Each teammate card has its own try, so one bad card doesn't stop the others
                    // or the self card.
                    renderPlayerHudCard(graphics, mc, teammates.get(i), xOffset, teamStartY + (i * (cardHeight + spacing)), false);
                } catch (Exception e) {
                    // Ignore team card errors so self card still shows
                }
            }

            // The self card is drawn last; if it throws, a red fallback line is drawn at its
            // position instead.
            try {
                // Self render
                renderPlayerHudCard(graphics, mc, player, xOffset, selfY, true);
            } catch (Exception e) {
                // Show error on HUD rather than crash
                graphics.m_280056_(mc.f_91062_, "COD ARMOR HUD ACTIVE", xOffset, selfY, 0xFFFF0000, true);
            }

        } catch (Exception e) {
            e.printStackTrace(); // Log to console but don't crash MC
        }
    };

    // Custom hotbar renderer - shows enhanced hotbar with selection highlight
    private static void renderCustomHotbar(GuiGraphics guiGraphics, Minecraft mc, int screenWidth, int screenHeight, LocalPlayer player) {
        // Nine 18-pixel slots make the bar 162 pixels wide; with screenWidth 320 it is centered at
        // hotbarX = (320 - 162) / 2 = 79.
        int slotSize = 18;
        int hotbarWidth = 9 * slotSize;
        int hotbarX = (screenWidth - hotbarWidth) / 2;
        int hotbarY = screenHeight - 22;
        
        // Background with border
        guiGraphics.m_280509_(hotbarX - 2, hotbarY - 2, hotbarX + hotbarWidth + 2, hotbarY + slotSize + 2, 0x99000000);
        guiGraphics.m_280509_(hotbarX - 2, hotbarY - 2, hotbarX + hotbarWidth + 2, hotbarY - 3, 0x99AAAAAA);
        
        // Only slots 0 to 8 are compared against this value, so any selection outside that range
        // highlights no slot.
        int selectedSlot = player.m_150109_().f_35977_;
        
        // Slot i is drawn at hotbarX + 18 * i and shows inventory stack i from m_8020_, so only
        // the first nine stacks appear.
        for (int i = 0; i < 9; i++) {
            int x = hotbarX + (i * slotSize);
            int y = hotbarY;
            
            // Slot background
            guiGraphics.m_280509_(x, y, x + slotSize, y + slotSize, 0x33000000);
            
            // Highlight selected slot with colored border
            if (i == selectedSlot) {
                // Four one-pixel strips along the inside edges of the 18x18 slot form the border;
                // they are drawn before the item, so the item draws over them.
                guiGraphics.m_280509_(x, y, x + slotSize, y + 1, 0xFFFFCC00); // Top
                guiGraphics.m_280509_(x, y + slotSize - 1, x + slotSize, y + slotSize, 0xFFFFCC00); // Bottom
                guiGraphics.m_280509_(x, y, x + 1, y + slotSize, 0xFFFFCC00); // Left
                guiGraphics.m_280509_(x + slotSize - 1, y, x + slotSize, y + slotSize, 0xFFFFCC00); // Right
            } else {
                // Subtle border for unselected slots
                guiGraphics.m_280509_(x, y, x + slotSize, y + 1, 0x33FFFFFF);
                guiGraphics.m_280509_(x, y + slotSize - 1, x + slotSize, y + slotSize, 0x33FFFFFF);
                guiGraphics.m_280509_(x, y, x + 1, y + slotSize, 0x33FFFFFF);
                guiGraphics.m_280509_(x + slotSize - 1, y, x + slotSize, y + slotSize, 0x33FFFFFF);
            }
            
            // Render item
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Empty stacks are skipped; drawing at +1,+1 centers a 16-pixel icon inside the
            // 18-pixel slot, and the second call takes the font and the same stack at the same
            // position.
            if (!stack.m_41619_()) {
                guiGraphics.m_280480_(stack, x + 1, y + 1);
                guiGraphics.m_280370_(mc.f_91062_, stack, x + 1, y + 1);
            }
        }
    }

    private static void renderPlayerHudCard(GuiGraphics guiGraphics, Minecraft mc, Player targetPlayer, int x, int y, boolean isSelf) {
        // Data may be null (for example for a teammate); the fallbacks below then give three
        // plates of 10 each and 0 armor, so every plate draws empty.
        PlayerArmorData data = ArmorGameHandler.getData(targetPlayer);
        int cardWidth = 150;
        int cardHeight = 48;
        
        // Card Background
        guiGraphics.m_280509_(x, y, x + cardWidth, y + cardHeight, 0x88000000);
        
        // Team accent color bar
        int accentColor = isSelf ? 0xFFFFCC00 : 0xFF00CCFF;
        guiGraphics.m_280509_(x, y, x + 2, y + cardHeight, accentColor);

        // Player Name
        guiGraphics.m_280056_(mc.f_91062_, targetPlayer.m_7755_().getString(), x + 6, y + 4, 0xFFFFFFFF, true);

        // --- ARMOR PLATES (one segment per slot) ---
        int armorY = y + 15;
        int barWidth = 95;
        int maxSlots = data != null ? data.getMaxSlots() : 3;
        // Forcing a non-positive count back to 3 keeps the plateWidth division below from dividing
        // by zero.
        if (maxSlots <= 0) maxSlots = 3;
        float hpPerSlot = data != null ? data.getHpPerSlot() : 10f;
        float currentArmor = data != null ? data.getArmorHealth() : 0f;
        
        // Example: 3 slots give (95 - 4) / 3 = 30, so plates start at x+6, x+38 and x+70 with
        // 2-pixel gaps; the integer remainder is dropped.
        int plateWidth = (barWidth - (2 * (maxSlots - 1))) / maxSlots;
        for (int i = 0; i < maxSlots; i++) {
            // Example: 25 armor with 10 per slot gives slot values 10, 10 and 5, so the third
            // plate fills 0.5 of its 30 pixels, which is 15 pixels.
            float slotHp = Math.max(0f, Math.min(hpPerSlot, currentArmor - (i * hpPerSlot)));
            float pct = slotHp / hpPerSlot;
            
            int px = x + 6 + (i * (plateWidth + 2));
            // Outline - white for visibility
            int outlineColor = 0x66FFFFFF;
            guiGraphics.m_280509_(px - 1, armorY - 1, px + plateWidth + 1, armorY, outlineColor); // Top
            guiGraphics.m_280509_(px - 1, armorY + 5, px + plateWidth + 1, armorY + 6, outlineColor); // Bottom
            guiGraphics.m_280509_(px - 1, armorY, px, armorY + 5, outlineColor); // Left
            guiGraphics.m_280509_(px + plateWidth, armorY, px + plateWidth + 1, armorY + 5, outlineColor); // Right
            
            // Background
            guiGraphics.m_280509_(px, armorY, px + plateWidth, armorY + 5, 0x77000000);
            
            if (pct > 0) {
                // Tempered armor fills plates orange and otherwise cyan; a null data always uses
                // cyan.
                int color = (data != null && data.isTempered()) ? 0xFFFF9900 : 0xFF00CCFF;
                guiGraphics.m_280509_(px, armorY, px + (int)(plateWidth * pct), armorY + 5, color);
            }
        }

        // Health Bar (Compact Bottom)
        int healthY = y + 25;
        float maxHp = targetPlayer.m_21233_();
        float curHp = targetPlayer.m_21223_();
        // Clamping to 0..1 keeps the green fill inside the 95-pixel bar even when curHp exceeds
        // maxHp or is negative.
        float hpPct = Math.max(0, Math.min(1, curHp / maxHp));
        guiGraphics.m_280509_(x + 6, healthY, x + 6 + barWidth, healthY + 2, 0x77000000);
        guiGraphics.m_280509_(x + 6, healthY, x + 6 + (int)(barWidth * hpPct), healthY + 2, 0xFF00FF00);

        // Hunger Bar - only show for self AND if enabled in config
        boolean showHunger = true;
        try {
            // Read on every card call; if it throws, the default of true stays.
            showHunger = Config.SHOW_HUNGER.get();
        } catch (Exception e) {}
        
        // Teammate cards never show hunger, whatever the config says.
        if (isSelf && showHunger) {
            int hungerY = y + 29;
            int food = targetPlayer.m_36324_().m_38702_();
            // Example: a food value of 14 gives 0.7, so the orange fill is (int)(95 * 0.7) = 66
            // pixels.
            float foodPct = Math.max(0, Math.min(1, food / 20f));
            guiGraphics.m_280509_(x + 6, hungerY, x + 6 + barWidth, hungerY + 2, 0x77000000);
            guiGraphics.m_280509_(x + 6, hungerY, x + 6 + (int)(barWidth * foodPct), hungerY + 2, 0xFFFF9900);
        }

        // --- Plate Counter (self only) ---
        if (isSelf && data != null) {
            // Places the plate icon 6 pixels right of the 95-pixel bars, at x+107.
            int plateIconX = x + 6 + barWidth + 6;
            int plateIconY = y + 14;
            
            // Draw white background square for the plate item
            guiGraphics.m_280509_(plateIconX - 1, plateIconY - 1, plateIconX + 17, plateIconY + 17, 0xFFFFFFFF); 
            guiGraphics.m_280509_(plateIconX, plateIconY, plateIconX + 16, plateIconY + 16, 0x88000000);
            
            try {
                // A new stack is built every frame; the try lets a failed lookup skip only the
                // icon.
                guiGraphics.m_280480_(new ItemStack(ModItems.ARMOR_PLATE.get()), plateIconX, plateIconY);
            } catch (Exception e) {}
            
            // Count plates in the main inventory
            int totalPlates = 0;
            try {
                // Counts from the local player's inventory list f_35974_ rather than targetPlayer,
                // which matches only because this block is self-only; an exception leaves the
                // partial sum.
                for (ItemStack s : mc.f_91074_.m_150109_().f_35974_) {
                    if (!s.m_41619_() && s.m_41720_() == ModItems.ARMOR_PLATE.get()) {
                        totalPlates += s.m_41613_();
                    }
                }
            } catch (Exception e) {}
            
            guiGraphics.m_280056_(mc.f_91062_, String.valueOf(totalPlates), plateIconX + 20, plateIconY + 4, 0xFF00CCFF, true);
            
            // Perk Icons (rendered text for clarity)
            int perkY = y + 34;
            // Specialist replaces the perk row with one label centered in the 95-pixel bar, using
            // the font's measured text width.
            if (data.isSpecialist()) {
                String specText = "SPECIALIST";
                int specWidth = mc.f_91062_.m_92895_(specText);
                int sx = x + 6 + (barWidth - specWidth) / 2;
                guiGraphics.m_280509_(sx - 4, perkY, sx + specWidth + 4, perkY + 12, 0x88000000);
                guiGraphics.m_280509_(sx - 4, perkY, sx + specWidth + 4, perkY + 1, 0xFFFF9900); // Border
                guiGraphics.m_280056_(mc.f_91062_, specText, sx, perkY + 2, 0xFFFF9900, true);
            } else {
                Set<String> activePerks = data.getActivePerks();
                int px = x + 6;
                int count = 0;
                // Boxes are placed 28 pixels apart in the set's iteration order with no wrapping,
                // so boxes past the fifth extend beyond the 150-pixel card.
                for (String perkId : activePerks) {
                    drawVisiblePerk(guiGraphics, mc, px + (count * 28), perkY, getPerkShort(perkId), getPerkColor(perkId));
                    count++;
                }
            }
        }
    }

    /**
     * Draws a 26x12 box with a top strip and centers the label on x+13 by subtracting half its
     * measured width.
     */
    private static void drawVisiblePerk(GuiGraphics guiGraphics, Minecraft mc, int x, int y, String label, int color) {
        guiGraphics.m_280509_(x, y, x + 26, y + 12, 0x88000000);
        guiGraphics.m_280509_(x, y, x + 26, y + 1, 0x99AAAAAA); // Top highlight
        int tw = mc.f_91062_.m_92895_(label);
        guiGraphics.m_280056_(mc.f_91062_, label, x + (13 - tw / 2), y + 2, color, true);
    }

    private static String getPerkShort(String perkId) {
        // Unknown ids map to an empty label, so they still get an empty perk box.
        return switch (perkId) {
            case "tempered" -> "TEMP";
            case "sprinter" -> "SPR";
            case "medic" -> "MED";
            case "climber" -> "CLM";
            case "ghost" -> "GST";
            case "scout" -> "SCT";
            case "grenadier" -> "GRN";
            case "quick_fix" -> "QFX";
            case "alertness" -> "ALT";
            default -> "";
        };
    }

    private static int getPerkColor(String perkId) {
        // Unknown ids fall back to white, matching the ghost color.
        return switch (perkId) {
            case "tempered" -> 0xFFFFFF00; // Yellow
            case "sprinter" -> 0xFFFF5555; // Red
            case "medic" -> 0xFF009900; // Green
            case "climber" -> 0xFF5555FF; // Blue
            case "ghost" -> 0xFFFFFFFF; // White
            case "scout" -> 0xFF9900FF; // Purple
            case "grenadier" -> 0xFFC7FCEC; // Mint
            case "quick_fix" -> 0xFFCC3333; // Dark red
            case "alertness" -> 0xFFFFE5B4; // Peach
            default -> 0xFFFFFFFF;
        };
    }

}
