/*
 * Holds client-side warning state that show writes and render reads each frame, timed in
 * wall-clock milliseconds rather than game ticks. A direction hint lasts 800 ms and an
 * enemy-nearby label lasts 1600 ms, and both fade as their deadline nears. The three static fields
 * are the only shared state, and each show call replaces the direction and its deadline.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.network.AlertnessPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public final class AlertnessIndicatorHandler {
    private static AlertnessPacket.Direction direction = AlertnessPacket.Direction.NONE;
    private static long directionUntilMillis;
    private static long nearbyUntilMillis;

    private AlertnessIndicatorHandler() {}

    /**
     * Passing enemyNearby as false leaves an existing label deadline untouched, so a later call
     * cannot cut a running label short.
     */
    public static void show(AlertnessPacket.Direction newDirection, boolean enemyNearby) {
        long now = System.currentTimeMillis();
        direction = newDirection;
        directionUntilMillis = now + 800L;

        if (enemyNearby) {
            nearbyUntilMillis = now + 1600L;
        }
    }

    public static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        long now = System.currentTimeMillis();
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_.f_92062_) {
            return;
        }

        if (now < directionUntilMillis) {
            // remaining falls from 1 to 0 over the 800 ms window: with 400 ms left it is 0.5,
            // giving alpha 50, and the floor keeps alpha at 20 near the end; alpha is shifted into
            // the top byte above the fixed yellow RGB.
            float remaining = (directionUntilMillis - now) / 800.0F;
            int alpha = Math.max(20, (int) (100.0F * remaining));
            int warningColor = (alpha << 24) | 0xFFD900;
            int edgeSize = 18;

            switch (direction) {
                case RIGHT -> graphics.m_280509_(0, 0, edgeSize, screenHeight, warningColor);
                case LEFT -> graphics.m_280509_(screenWidth - edgeSize, 0, screenWidth, screenHeight, warningColor);
                case BACK -> graphics.m_280509_(0, screenHeight - edgeSize, screenWidth, screenHeight, warningColor);
                default -> {
                }
            }
        }

        if (now < nearbyUntilMillis) {
            // pulse stays at 1 for the first 1200 ms and only fades over the last 400 ms: with 200
            // ms left it is 0.5, so alpha is 127, with a floor of 40.
            float pulse = Math.min(1.0F, (nearbyUntilMillis - now) / 400.0F);
            int alpha = Math.max(40, (int) (255.0F * pulse));
            int color = (alpha << 24) | 0xFFD900;
            String label = "ВРАГ ГДЕ-ТО РЯДОМ С ВАМИ";
            // Centres the label by halving the gap between the screen width and the label's
            // measured width.
            int textX = (screenWidth - minecraft.f_91062_.m_92895_(label)) / 2;
            graphics.m_280056_(minecraft.f_91062_, label, textX, screenHeight - 58, color, true);
        }
    }
}
