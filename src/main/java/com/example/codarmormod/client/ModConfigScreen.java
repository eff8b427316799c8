/*
 * Screen for editing the HUD values held in Config: two offsets and three on/off flags. Building
 * the screen lays out buttons around its centre, and every button handler writes the changed value
 * and calls Config.CLIENT_SPEC.save() at once, so there is no separate apply step. The render pass
 * reads the offsets from Config each frame, so the numbers shown stay current without extra state.
 * The Done button hands back the screen kept in parent.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.Config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    /**
     * Screen passed to f_96541_.m_91152_ when Done is pressed; kept exactly as the constructor
     * received it.
     */
    private final Screen parent;

    public ModConfigScreen(Screen parent) { super(Component.m_237113_("CodArmor HUD Settings")); this.parent = parent; }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // All layout is relative to the screen centre: offset buttons sit in two 50-pixel columns
        // starting at centerX - 110 and centerX + 60, and the toggles span 220 pixels from centerX
        // - 110.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Кнопки перемещения по X
        this.m_142416_(Button.m_253074_(Component.m_237113_("X -"), b -> { int val = Config.HUD_X_OFFSET.get(); Config.HUD_X_OFFSET.set(Math.max(0, val - 5)); Config.CLIENT_SPEC.save(); }).m_252987_(centerX - 110, centerY - 50, 50, 20).m_253136_());
        // Offsets move in steps of 5 and stay within 0 to 1000, so an X of 3 goes to 0 on minus
        // and an X of 998 goes to 1000 on plus.
        this.m_142416_(Button.m_253074_(Component.m_237113_("X +"), b -> { Config.HUD_X_OFFSET.set(Math.min(1000, Config.HUD_X_OFFSET.get() + 5)); Config.CLIENT_SPEC.save(); }).m_252987_(centerX + 60, centerY - 50, 50, 20).m_253136_());

        // Кнопки перемещения по Y
        this.m_142416_(Button.m_253074_(Component.m_237113_("Y -"), b -> { int val = Config.HUD_Y_OFFSET.get(); Config.HUD_Y_OFFSET.set(Math.max(0, val - 5)); Config.CLIENT_SPEC.save(); }).m_252987_(centerX - 110, centerY - 20, 50, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Y +"), b -> { Config.HUD_Y_OFFSET.set(Math.min(1000, Config.HUD_Y_OFFSET.get() + 5)); Config.CLIENT_SPEC.save(); }).m_252987_(centerX + 60, centerY - 20, 50, 20).m_253136_());

        // Переключатель голода
        this.m_142416_(Button.m_253074_(getHungerText(), b -> {
            // Flips the flag, saves, then relabels this same button from the new value so its text
            // always matches Config.
            Config.SHOW_HUNGER.set(!Config.SHOW_HUNGER.get());
            Config.CLIENT_SPEC.save();
            b.m_93666_(getHungerText());
        }).m_252987_(centerX - 110, centerY + 10, 220, 20).m_253136_());

        // Переключатель тиммейтов
        this.m_142416_(Button.m_253074_(getTeammatesText(), b -> {
            Config.SHOW_TEAMMATES.set(!Config.SHOW_TEAMMATES.get());
            Config.CLIENT_SPEC.save();
            b.m_93666_(getTeammatesText());
        }).m_252987_(centerX - 110, centerY + 40, 220, 20).m_253136_());

        // Переключатель кастомного хотбара (Y = centerY + 70)
        this.m_142416_(Button.m_253074_(getHotbarText(), b -> {
            // Same toggle pattern as the two above, on the third row at centerY + 70.
            Config.CUSTOM_HOTBAR.set(!Config.CUSTOM_HOTBAR.get());
            Config.CLIENT_SPEC.save();
            b.m_93666_(getHotbarText());
        }).m_252987_(centerX - 110, centerY + 70, 220, 20).m_253136_());

        // Кнопка завершения
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> this.f_96541_.m_91152_(parent))
                .m_252987_(centerX - 60, centerY + 110, 120, 20).m_253136_());
    }

    private static Component getHungerText() {
        return Component.m_237113_("Hunger: " + (Config.SHOW_HUNGER.get() ? "ON" : "OFF"));
    }

    private static Component getTeammatesText() {
        return Component.m_237113_("Teammates HUD: " + (Config.SHOW_TEAMMATES.get() ? "ON" : "OFF"));
    }

    private static Component getHotbarText() {
        return Component.m_237113_("Custom Hotbar: " + (Config.CUSTOM_HOTBAR.get() ? "ON" : "OFF"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Title is centred in yellow 80 pixels above the screen centre, clear of the first button
        // row at centerY - 50.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 80, 0xFFFF00);

        // Read from Config on every frame, so a click shows up on the next render; drawn at
        // centerY - 25, in the gap between the X row (centerY - 50 to - 30) and the Y row (from
        // centerY - 20), between the minus and plus columns.
        String posText = "X Offset: " + Config.HUD_X_OFFSET.get() + " | Y Offset: " + Config.HUD_Y_OFFSET.get();
        graphics.m_280137_(this.f_96547_, posText, this.f_96543_ / 2, this.f_96544_ / 2 - 25, 0xFFFFFF);

        // Called last so the buttons are drawn over the background and the text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
