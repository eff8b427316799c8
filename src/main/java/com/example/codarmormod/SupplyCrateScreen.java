/*
 * Client screen for a supply crate, with two layouts chosen by the menu's admin flag: a plain
 * 176x190 view and a 270x305 editor. For admins, init builds text boxes for the cooldown, the
 * texture variant and 36 per-slot loot weights, seeds them from the block entity, and adds a save
 * button. Saving parses every box, clamps the weights and sends one UpdateCratePacket with the
 * crate's position before closing. Rendering draws a dark framed panel with labels in both modes.
 */
package com.example.codarmormod;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UpdateCratePacket;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SupplyCrateScreen extends AbstractContainerScreen<SupplyCrateMenu> {

    /**
     * Indexed as col + row * 9, giving 0 to 35 over four rows of nine; the entries stay null on
     * non-admin screens.
     */
    private final EditBox[] weightBoxes = new EditBox[36];
    private EditBox cooldownBox;
    private EditBox textureBox;
    /**
     * Taken from the menu once and used both to seed the boxes and to address the update packet.
     */
    private final SupplyCrateBlockEntity crate;

    public SupplyCrateScreen(SupplyCrateMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.crate = menu.getBlockEntity();
        if (menu.isAdmin()) {
            this.f_97726_ = 270;
            this.f_97727_ = 305;
        } else {
            this.f_97726_ = 176;
            this.f_97727_ = 190;
        }
        // Derived from the chosen height: 305 - 94 = 211 in admin mode and 190 - 94 = 96
        // otherwise.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the panel; a 480-wide window with the 270-wide admin panel gives a leftPos of
        // 105.
        int leftPos = (this.f_96543_ - this.f_97726_) / 2;
        int topPos = (this.f_96544_ - this.f_97727_) / 2;

        if (this.f_97732_.isAdmin()) {
            // Кулдаун
            this.cooldownBox = new EditBox(this.f_96547_, leftPos + 10, topPos + 18, 50, 16, Component.m_237113_(""));
            this.cooldownBox.m_94144_(String.valueOf(this.crate.getCooldownSeconds()));
            this.m_142416_(this.cooldownBox);

            // Стиль скина
            this.textureBox = new EditBox(this.f_96547_, leftPos + 80, topPos + 18, 40, 16, Component.m_237113_(""));
            this.textureBox.m_94144_(String.valueOf(this.crate.getTextureVariant()));
            this.m_142416_(this.textureBox);

            this.m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), b -> this.saveAndClose())
                    .m_252987_(leftPos + 135, topPos + 17, 70, 18)
                    .m_253136_());

            // Редактирование весов лута для 36 слотов (4 строки по 9)
            for (int row = 0; row < 4; ++row) {
                for (int col = 0; col < 9; ++col) {
                    int index = col + row * 9;
                    int slotX = leftPos + 11 + col * 28;
                    // Slot columns are 28 pixels apart and rows 40 apart, so index 10 (row 1, col
                    // 1) sits at leftPos + 39, topPos + 88, with its box 18 pixels lower.
                    int slotY = topPos + 48 + row * 40;

                    EditBox weightBox = new EditBox(this.f_96547_, slotX, slotY + 18, 26, 12, Component.m_237113_(""));
                    weightBox.m_94199_(3);
                    weightBox.m_94144_(String.valueOf(this.crate.getSlotWeight(index)));
                    this.weightBoxes[index] = weightBox;
                    this.m_142416_(weightBox);
                }
            }
        }
    }

    private void saveAndClose() {
        try {
            // Any non-numeric field throws NumberFormatException, which is caught below, so
            // nothing is sent and the screen stays open.
            int cooldown = Integer.parseInt(this.cooldownBox.m_94155_());
            int texture = Integer.parseInt(this.textureBox.m_94155_());
            int[] weights = new int[36];
            for (int i = 0; i < 36; ++i) {
                if (this.weightBoxes[i] != null) {
                    int val = Integer.parseInt(this.weightBoxes[i].m_94155_());
                    // Weights are clamped to 1 to 100, so 0 becomes 1 and 250 becomes 100.
                    weights[i] = Math.min(100, Math.max(1, val));
                } else {
                    // A box that was never created falls back to a weight of 10.
                    weights[i] = 10;
                }
            }
            // Cooldown and texture are sent unclamped; the block position tells the server which
            // crate to update.
            ModMessages.sendToServer(new UpdateCratePacket(this.crate.m_58899_(), cooldown, texture, weights));
            this.m_7379_();
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Тёмный фон с рамкой
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xEE1E1E1E);
        guiGraphics.m_280637_(x, y, this.f_97726_, this.f_97727_, 0xFF555555);

        if (this.f_97732_.isAdmin()) {
            guiGraphics.m_280056_(this.f_96547_, "Кулдаун (с)", x + 10, y + 8, 0xAAAAAA, false);
            guiGraphics.m_280056_(this.f_96547_, "Стиль", x + 80, y + 8, 0xAAAAAA, false);
            guiGraphics.m_280056_(this.f_96547_, "Лут-пул ящика (36 слотов, шанс до 100)", x + 10, y + 36, 0xFFFF55, false);
            // These label positions match the layout built in init: settings labels at y + 8, the
            // loot heading at y + 36 and the inventory heading at y + 206.
            guiGraphics.m_280056_(this.f_96547_, "Инвентарь игрока", x + 10, y + 206, 0xAAAAAA, false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, "Ящик снабжения", x + 8, y + 6, 0x55FF55, false);
            guiGraphics.m_280056_(this.f_96547_, "Инвентарь", x + 8, y + 94, 0xAAAAAA, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
