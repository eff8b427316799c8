/*
 * Shows a short-lived icon under the crosshair after an armor hit. show arms a 40-tick countdown,
 * the client tick handler decrements it once per tick, and the HUD handler draws the icon while
 * the countdown is positive. The icon stays fully opaque for 30 ticks and fades over the last 10.
 * Two flags chosen at show time select one of four textures, and all of this state is static and
 * shared by the three methods.
 */
package com.example.codarmormod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT)
public final class ArmorHitMarkerHandler {
    private static final ResourceLocation HIT_ARMOR_TEXTURE = new ResourceLocation("codmod", "textures/gui/hit_armor.png");
    private static final ResourceLocation CRACK_ARMOR_TEXTURE = new ResourceLocation("codmod", "textures/gui/crack_armor.png");
    private static final ResourceLocation TEMPERED_HIT_ARMOR_TEXTURE = new ResourceLocation("codmod", "textures/gui/tempered_hit_armor.png");
    private static final ResourceLocation TEMPERED_CRACK_ARMOR_TEXTURE = new ResourceLocation("codmod", "textures/gui/tempered_crack_armor.png");
    private static final int HOLD_TICKS = 30;
    private static final int FADE_TICKS = 10;
    private static final int TOTAL_TICKS = HOLD_TICKS + FADE_TICKS;

    private static int ticksLeft;
    private static boolean armorCracked;
    private static boolean targetTempered;

    private ArmorHitMarkerHandler() {}

    /**
     * Calling again while an icon is visible restarts the full 40-tick countdown and replaces both
     * flags.
     */
    public static void show(boolean cracked, boolean temperedTarget) {
        armorCracked = cracked;
        targetTempered = temperedTarget;
        ticksLeft = TOTAL_TICKS;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only END phases gives one decrement per client tick, and the positive check
        // stops the counter going below zero.
        if (event.phase == TickEvent.Phase.END && ticksLeft > 0) {
            ticksLeft--;
        }
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiEvent.Post event) {
        if (ticksLeft <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        // Above 10 ticks alpha is 1; with 5 ticks left it is 5 / 10 = 0.5, and it reaches 0.1 on
        // the last visible tick.
        float alpha = ticksLeft > FADE_TICKS ? 1.0F : (float) ticksLeft / FADE_TICKS;
        GuiGraphics graphics = event.getGuiGraphics();
        // Subtracting 8 centres the 16-pixel icon horizontally, and adding 12 places it 12 pixels
        // below the centre.
        int x = minecraft.m_91268_().m_85445_() / 2 - 8;
        int y = minecraft.m_91268_().m_85446_() / 2 + 12;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        ResourceLocation texture;
        if (targetTempered) {
            texture = armorCracked ? TEMPERED_CRACK_ARMOR_TEXTURE : TEMPERED_HIT_ARMOR_TEXTURE;
        } else {
            texture = armorCracked ? CRACK_ARMOR_TEXTURE : HIT_ARMOR_TEXTURE;
        }
        graphics.m_280163_(texture, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
        // Restores an opaque white tint and turns blending off, so later HUD drawing is not faded
        // by this icon's alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
