/*
 * A form that edits nine server balance values. The constructor stores their starting values, and
 * the init override lays out one text field per value plus save and cancel buttons. save parses
 * and clamps every field, then sends all nine in one UpdateBalanceConfigPacket. The render
 * override draws the title and a label column whose rows follow the same order as the fields.
 * Nothing is applied locally: the screen only sends the packet and closes.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateBalanceConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BalanceConfigScreen extends Screen {
    private EditBox maxArmorHealth;
    private EditBox armorHpPerPlate;
    private EditBox maxActivePerks;
    private EditBox plateCooldownTicks;
    private EditBox uavScanRange;
    private EditBox stimHealPerTick;
    private EditBox quickFixDurationTicks;
    private EditBox quickFixPlateCooldownMultiplier;
    private EditBox quickFixHealPerTick;
    /**
     * Starting values are kept apart from the EditBoxes because the boxes do not exist until the
     * init override builds them.
     */
    private final double initialMaxArmorHealth;
    private final double initialArmorHpPerPlate;
    private final int initialMaxActivePerks;
    private final int initialPlateCooldownTicks;
    private final int initialUavScanRange;
    private final double initialStimHealPerTick;
    private final int initialQuickFixDurationTicks;
    private final double initialQuickFixPlateCooldownMultiplier;
    private final double initialQuickFixHealPerTick;

    public BalanceConfigScreen(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                               int plateCooldownTicks, int uavScanRange, double stimHealPerTick,
                               int quickFixDurationTicks, double quickFixPlateCooldownMultiplier,
                               double quickFixHealPerTick) {
        super(Component.m_237113_("Настройки баланса CodArmor"));
        this.initialMaxArmorHealth = maxArmorHealth;
        this.initialArmorHpPerPlate = armorHpPerPlate;
        this.initialMaxActivePerks = maxActivePerks;
        this.initialPlateCooldownTicks = plateCooldownTicks;
        this.initialUavScanRange = uavScanRange;
        this.initialStimHealPerTick = stimHealPerTick;
        this.initialQuickFixDurationTicks = quickFixDurationTicks;
        this.initialQuickFixPlateCooldownMultiplier = quickFixPlateCooldownMultiplier;
        this.initialQuickFixHealPerTick = quickFixHealPerTick;
    }

    @Override
    protected void m_7856_() {
        // Fields sit at left + 95, which is 15 pixels right of centre, in rows 20 pixels apart
        // starting 116 above centre. The render labels use the same 20-pixel step starting 113
        // above centre, so each label lines up with its 18-pixel box.
        int left = f_96543_ / 2 - 80;
        int top = f_96544_ / 2 - 116;

        // Values become text through string concatenation, so doubles show a decimal point (for
        // example 20.0), while int fields show plain digits that Integer.parseInt can read back.
        maxArmorHealth = addField(left, top, initialMaxArmorHealth + "");
        armorHpPerPlate = addField(left, top + 20, initialArmorHpPerPlate + "");
        maxActivePerks = addField(left, top + 40, initialMaxActivePerks + "");
        plateCooldownTicks = addField(left, top + 60, initialPlateCooldownTicks + "");
        uavScanRange = addField(left, top + 80, initialUavScanRange + "");
        stimHealPerTick = addField(left, top + 100, initialStimHealPerTick + "");
        quickFixDurationTicks = addField(left, top + 120, initialQuickFixDurationTicks + "");
        quickFixPlateCooldownMultiplier = addField(left, top + 140, initialQuickFixPlateCooldownMultiplier + "");
        quickFixHealPerTick = addField(left, top + 160, initialQuickFixHealPerTick + "");

        // Both buttons sit 190 below the first row, just under the ninth field at top + 160.
        m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), button -> save())
            .m_252987_(f_96543_ / 2 - 104, top + 190, 100, 20)
            .m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Отмена"), button -> m_7379_())
            .m_252987_(f_96543_ / 2 + 4, top + 190, 100, 20)
            .m_253136_());
    }

    private EditBox addField(int left, int top, String value) {
        EditBox field = new EditBox(f_96547_, left + 95, top, 65, 18, Component.m_237119_());
        field.m_94144_(value);
        // Caps each field's input at 12 characters.
        field.m_94199_(12);
        m_142416_(field);
        return field;
    }

    private void save() {
        try {
            // Every field is parsed while the constructor arguments are built, so one bad field
            // throws before the packet exists and nothing is sent. The argument order must match
            // the packet constructor and the field order.
            ModMessages.sendToServer(new UpdateBalanceConfigPacket(
                parseDouble(maxArmorHealth, 1.0D, 200.0D),
                parseDouble(armorHpPerPlate, 0.5D, 200.0D),
                parseInt(maxActivePerks, 1, 8),
                parseInt(plateCooldownTicks, 0, 1200),
                parseInt(uavScanRange, 8, 256),
                parseDouble(stimHealPerTick, 0.05D, 20.0D),
                parseInt(quickFixDurationTicks, 1, 1200),
                parseDouble(quickFixPlateCooldownMultiplier, 0.01D, 1.0D),
                parseDouble(quickFixHealPerTick, 0.05D, 20.0D)));
            // Runs only after a successful send and uses the same call as the cancel button; on a
            // parse error the screen stays open with the typed text intact.
            m_7379_();
        } catch (NumberFormatException ignored) {
            // Пустые или некорректные поля не отправляются на сервер.
        }
    }

    /**
     * Parses, then clamps into [min, max]: for maxActivePerks, "12" gives 8 and "0" gives 1. Empty
     * or non-numeric text throws NumberFormatException, which save catches.
     */
    private static int parseInt(EditBox field, int min, int max) {
        return Math.max(min, Math.min(max, Integer.parseInt(field.m_94155_())));
    }

    /**
     * Applies the same clamping to decimals, so for example a quickFixPlateCooldownMultiplier of
     * "2.5" becomes 1.0.
     */
    private static double parseDouble(EditBox field, double min, double max) {
        return Math.max(min, Math.min(max, Double.parseDouble(field.m_94155_())));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Draws the title centred 142 above the screen centre, above the first row.
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 142, 0x55FFFF);
        int left = f_96543_ / 2 - 175;
        int top = f_96544_ / 2 - 113;
        graphics.m_280488_(f_96547_, "Макс. здоровье пластин", left, top, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Здоровье за пластину", left, top + 20, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Макс. активных перков", left, top + 40, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Cooldown пластины (тики)", left, top + 60, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Радиус БПЛА", left, top + 80, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Хил стима за тик", left, top + 100, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Quick Fix: длительность (тики)", left, top + 120, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Quick Fix: множитель cooldown", left, top + 140, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Quick Fix: хил за тик", left, top + 160, 0xFFFFFF);
        graphics.m_280137_(f_96547_, "Серверные настройки — только для операторов", f_96543_ / 2,
            f_96544_ / 2 + 102, 0xAAAAAA);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
