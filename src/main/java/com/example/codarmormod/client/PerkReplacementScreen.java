/*
 * Shows a choice of which active perk to give up for a new one. One button is built per active
 * perk, and each sends a ReplacePerkPacket (new perk, chosen perk, hand) through
 * ModMessages.sendToServer and then calls m_7379_. A last button calls m_7379_ without sending
 * anything. formatPerk gives Russian labels for both the buttons and the heading text.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.ReplacePerkPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

public class PerkReplacementScreen extends Screen {
    private final String newPerk;
    private final InteractionHand hand;
    private final List<String> activePerks;

    public PerkReplacementScreen(String newPerk, InteractionHand hand, List<String> activePerks) {
        super(Component.m_237113_("Замена перка"));
        this.newPerk = newPerk;
        this.hand = hand;
        // Copying the list means later changes to the caller's list do not change which buttons
        // are built.
        this.activePerks = new ArrayList<>(activePerks);
    }

    @Override
    protected void m_7856_() {
        // The first button starts 36 above half of f_96544_, so with f_96544_ = 240 it sits at y =
        // 84.
        int y = this.f_96544_ / 2 - 36;
        int buttonWidth = 170;
        // This centres a 170-wide button on half of f_96543_, so with f_96543_ = 400 it gives x =
        // 200 - 85 = 115.
        int x = this.f_96543_ / 2 - buttonWidth / 2;

        for (String activePerk : activePerks) {
            // Each lambda captures its own activePerk, so a button always removes the perk printed
            // on it.
            m_142416_(Button.m_253074_(
                    Component.m_237113_("Заменить: " + formatPerk(activePerk)),
                    b -> replace(activePerk)
            ).m_252987_(x, y, buttonWidth, 20).m_253136_());
            // Each row is 20 high with a 4-pixel gap, so the next button starts 24 lower.
            y += 24;
        }

        // The cancel button sits 4 below the next free row, an 8-pixel gap from the last perk
        // button. With no active perks it is the only button, at the starting y plus 4.
        m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), b -> m_7379_())
                .m_252987_(x, y + 4, buttonWidth, 20).m_253136_());
    }

    private void replace(String perkToRemove) {
        ModMessages.sendToServer(new ReplacePerkPacket(newPerk, perkToRemove, hand));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Both text lines are drawn at 66 and 50 above centre, above the first button at 36.
        graphics.m_280137_(this.f_96547_, "Достигнут лимит перков",
                this.f_96543_ / 2, this.f_96544_ / 2 - 66, 0xFF5555);
        graphics.m_280137_(this.f_96547_, "Выберите перк для замены на: " + formatPerk(newPerk),
                this.f_96543_ / 2, this.f_96544_ / 2 - 50, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    private static String formatPerk(String perk) {
        // Unknown perk ids are shown unchanged.
        return switch (perk) {
            case "sprinter" -> "Спринт";
            case "climber" -> "Альпинист";
            case "medic" -> "Медик";
            case "ghost" -> "Призрак";
            case "scout" -> "Разведчик";
            case "grenadier" -> "Гренадёр";
            case "quick_fix" -> "Быстрое решение";
            case "tempered" -> "Закалка";
            case "alertness" -> "Бдительность";
            default -> perk;
        };
    }
}
