/*
 * Draws client-side markers that point toward where damage came from. addIndicator stores the
 * source position with an expiry 1.5 seconds later in a shared static list. Each renderIndicators
 * call first drops expired entries, then, for each remaining one, draws a red bar on the screen
 * edge facing the source relative to the player's look direction, fading as time runs out.
 */
package com.example.codarmormod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec3;

public final class DamageIndicatorHandler {
    private static final long DURATION_MILLIS = 1500L;
    private static final List<Indicator> indicators = new ArrayList<>();

    private DamageIndicatorHandler() {}

    public static void addIndicator(Vec3 sourcePos) {
        indicators.add(new Indicator(sourcePos, System.currentTimeMillis() + DURATION_MILLIS));
    }

    public static void renderIndicators(GuiGraphics graphics, int screenWidth, int screenHeight) {
        long now = System.currentTimeMillis();
        // Expired entries are removed before the early return below, so the list keeps shrinking
        // even on frames when nothing is drawn.
        indicators.removeIf(indicator -> now >= indicator.untilMillis());
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        Vec3 forward = minecraft.f_91074_.m_20252_(1.0F);
        for (Indicator indicator : indicators) {
            Vec3 toSource = indicator.sourcePos().m_82546_(minecraft.f_91074_.m_20182_());
            // Угол между взглядом и источником урона: > 0 — справа, < 0 — слева
            double cross = forward.f_82479_ * toSource.f_82481_ - forward.f_82481_ * toSource.f_82479_;
            // Only x and z are used, so height is ignored. Example: forward (1, 0, 0) and a source
            // offset (0, 0, 5) give cross 5, dot 0 and an angle of 90 degrees, which picks the
            // right edge.
            double dot = forward.f_82479_ * toSource.f_82479_ + forward.f_82481_ * toSource.f_82481_;
            double angle = Math.toDegrees(Math.atan2(cross, dot));

            float remaining = (indicator.untilMillis() - now) / (float) DURATION_MILLIS;
            // The alpha falls from 160 toward a floor of 20; with 750 of 1500 ms left, remaining
            // is 0.5 and the alpha is 80.
            int alpha = Math.max(20, (int) (160.0F * remaining));
            int color = (alpha << 24) | 0xFF2020;
            int edgeSize = 12;
            int markLength = 60;

            // Angles up to 45 degrees either side pick the top edge and from 135 up the bottom
            // edge; otherwise the sign picks right or left. On a 640-wide screen the top bar spans
            // x 290 to 350.
            if (Math.abs(angle) <= 45.0D) {
                graphics.m_280509_((screenWidth - markLength) / 2, 0, (screenWidth + markLength) / 2, edgeSize, color);
            } else if (Math.abs(angle) >= 135.0D) {
                graphics.m_280509_((screenWidth - markLength) / 2, screenHeight - edgeSize, (screenWidth + markLength) / 2, screenHeight, color);
            } else if (angle > 0) {
                graphics.m_280509_(screenWidth - edgeSize, (screenHeight - markLength) / 2, screenWidth, (screenHeight + markLength) / 2, color);
            } else {
                graphics.m_280509_(0, (screenHeight - markLength) / 2, edgeSize, (screenHeight + markLength) / 2, color);
            }
        }
    }

    private record Indicator(Vec3 sourcePos, long untilMillis) {}
}
