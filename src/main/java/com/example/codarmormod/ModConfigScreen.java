/*
 * Settings screen that edits client HUD config values directly. Four buttons step the X and Y
 * offsets by 5 within 0 to 1000, three buttons flip boolean display options, and a Done button
 * goes back to the screen this one was opened from. Every button callback writes to Config and
 * calls CLIENT_SPEC.save() right away, so there is no cancel step. The layout is placed relative
 * to half of f_96543_ and f_96544_. The draw method reads the offsets fresh each frame, so its
 * text follows every click.
 */
package com.example.codarmormod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    /**
     * The screen that was showing before this one; the Done button switches back to it.
     */
    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237113_("CodArmor HUD Settings"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // X Offset adjust
        this.m_142416_(Button.m_253074_(Component.m_237113_("X -"), b -> {
            int val = Config.HUD_X_OFFSET.get();
            // Clamped at 0: from 3, a click gives max(0, -2) = 0.
            Config.HUD_X_OFFSET.set(Math.max(0, val - 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 110, centerY - 50, 50, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("X +"), b -> {
            int val = Config.HUD_X_OFFSET.get();
            // Capped at 1000: from 998, a click gives min(1000, 1003) = 1000.
            Config.HUD_X_OFFSET.set(Math.min(1000, val + 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 60, centerY - 50, 50, 20).m_253136_());

        // Y Offset adjust
        this.m_142416_(Button.m_253074_(Component.m_237113_("Y -"), b -> {
            int val = Config.HUD_Y_OFFSET.get();
            Config.HUD_Y_OFFSET.set(Math.max(0, val - 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX - 110, centerY - 20, 50, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Y +"), b -> {
            int val = Config.HUD_Y_OFFSET.get();
            Config.HUD_Y_OFFSET.set(Math.min(1000, val + 5));
            Config.CLIENT_SPEC.save();
        }).m_252987_(centerX + 60, centerY - 20, 50, 20).m_253136_());

        // Toggles
        this.m_142416_(Button.m_253074_(Component.m_237113_("Gossip/Hunger: " + (Config.SHOW_HUNGER.get() ? "ON" : "OFF")), b -> {
            boolean current = Config.SHOW_HUNGER.get();
            Config.SHOW_HUNGER.set(!current);
            Config.CLIENT_SPEC.save();
            // The label is built from the negated local value rather than by reading Config again,
            // so it matches the value just stored.
            b.m_93666_(Component.m_237113_("Gossip/Hunger: " + (!current ? "ON" : "OFF")));
        }).m_252987_(centerX - 110, centerY + 10, 220, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Teammates HUD: " + (Config.SHOW_TEAMMATES.get() ? "ON" : "OFF")), b -> {
            boolean current = Config.SHOW_TEAMMATES.get();
            Config.SHOW_TEAMMATES.set(!current);
            Config.CLIENT_SPEC.save();
            b.m_93666_(Component.m_237113_("Teammates HUD: " + (!current ? "ON" : "OFF")));
        }).m_252987_(centerX - 110, centerY + 40, 220, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Custom Hotbar: " + (Config.CUSTOM_HOTBAR.get() ? "ON" : "OFF")), b -> {
            boolean current = Config.CUSTOM_HOTBAR.get();
            Config.CUSTOM_HOTBAR.set(!current);
            Config.CLIENT_SPEC.save();
            b.m_93666_(Component.m_237113_("Custom Hotbar: " + (!current ? "ON" : "OFF")));
        }).m_252987_(centerX - 110, centerY + 70, 220, 20).m_253136_());

        // Done Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> {
            // Replaces this screen with the stored parent; each click has already saved its
            // setting.
            this.f_96541_.m_91152_(parent);
        }).m_252987_(centerX - 60, centerY + 110, 120, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 80, 0xFFFF00);

        // Show current position stats
        String posStr = "X Offset: " + Config.HUD_X_OFFSET.get() + " | Y Offset: " + Config.HUD_Y_OFFSET.get();
        // Rebuilt every frame, so the numbers change as soon as an offset button is pressed.
        guiGraphics.m_280137_(this.f_96547_, posStr, this.f_96543_ / 2, this.f_96544_ / 2 - 25, 0xFFFFFF);

        // The superclass call comes after the title and offset text, so anything it draws is
        // layered over them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
