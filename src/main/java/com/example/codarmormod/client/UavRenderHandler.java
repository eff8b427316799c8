/*
 * Highlights entities named by id with a red outline that shows through walls, for a limited
 * number of world ticks. addHighlightedEntities fills a static map of entity id to expiry tick.
 * onClientTick drops expired entries and the local player at the end of each client tick.
 * onRenderLevelStage reads the same map at the AFTER_PARTICLES stage and outlines each live,
 * non-local LivingEntity it finds. All three methods share that map.
 */
package com.example.codarmormod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT)
public class UavRenderHandler {

    // ID Сущности -> Время окончания подсветки (в тиках игры)
    private static final Map<Integer, Long> highlightedEntities = new HashMap<>();

    /**
     * All ids in one call share a single expiry: 100 ticks for one id and 200 ticks for more. At
     * world time 1000, ids [5, 7] both expire at 1200. An id that is already present is
     * overwritten, which can also shorten its time.
     */
    public static void addHighlightedEntities(List<Integer> ids) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level there is no world time to measure from, so the call is dropped.
        if (mc.f_91073_ == null) return;

        // Without a player, -1 is used, so no id is filtered out.
        int localPlayerId = mc.f_91074_ != null ? mc.f_91074_.m_19879_() : -1;
        long currentTime = mc.f_91073_.m_46467_();
        long duration = ids.size() > 1 ? 200L : 100L; // 10 секунд / 5 секунд
        long endTime = currentTime + duration;

        for (int id : ids) {
            if (id != localPlayerId) {
                highlightedEntities.put(id, endTime);
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // The map is pruned once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || mc.f_91073_ == null) return;

        // Гарантированно убираем свечение с локального игрока
        if (mc.f_91074_ != null) {
            // This also removes the local player if an entry for it was added some other way.
            highlightedEntities.remove(mc.f_91074_.m_19879_());
        }

        // Игровое время мира в тиках
        long currentTime = mc.f_91073_.m_46467_();

        // The comparison is strict, so an entry ending at 1200 is still drawn at tick 1200 and
        // removed at 1201.
        highlightedEntities.entrySet().removeIf(entry -> currentTime > entry.getValue());
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Drawing happens at the AFTER_PARTICLES stage only.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || highlightedEntities.isEmpty()) return;

        PoseStack poseStack = event.getPoseStack();
        Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        OutlineBufferSource outlineBuffer = mc.m_91269_().m_110109_();

        for (Map.Entry<Integer, Long> entry : highlightedEntities.entrySet()) {
            // An id with no matching entity gives null here. Null fails the instanceof check
            // below, so the entry is skipped but stays until it expires.
            Entity entity = mc.f_91073_.m_6815_(entry.getKey());

            // Рисуем только живые чужие сущности
            if (entity == mc.f_91074_ || !(entity instanceof LivingEntity livingEntity) || !entity.m_6084_()) {
                continue;
            }

            renderUnifiedOutlineNoShadow(livingEntity, poseStack, cameraPos, event.getPartialTick(), dispatcher, outlineBuffer);
        }
    }

    private static <T extends Entity> void renderUnifiedOutlineNoShadow(T entity, PoseStack poseStack, Vec3 cameraPos, float partialTick,
                                                                        EntityRenderDispatcher dispatcher, OutlineBufferSource outlineBuffer) {
        // The position is interpolated between the previous and current positions, then made
        // relative to the camera. With a previous x of 10, a current x of 12, partialTick 0.5 and
        // camera x 5, this gives x = 6.
        double x = entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTick - cameraPos.f_82479_;
        double y = entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTick - cameraPos.f_82480_;
        double z = entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTick - cameraPos.f_82481_;

        // This push is paired with the pop at the end, so the translation does not leak into later
        // rendering.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        
        // Пробиваем стены
        RenderSystem.disableDepthTest();
        
        // Непрозрачный красный цвет контура
        outlineBuffer.m_109929_(255, 0, 0, 255);

        // The texture is taken from the entity's own renderer, so the outline render type follows
        // the entity's shape.
        EntityRenderer<? super T> renderer = dispatcher.m_114382_(entity);
        ResourceLocation texture = renderer.m_5478_(entity);

        // Обертка чистых контуров
        MultiBufferSource forcedOutline = type -> outlineBuffer.m_6299_(RenderType.m_110491_(texture));

        // Временно снимаем флаг "Invisible", чтобы отрисовать контур
        boolean wasInvisible = entity.m_20145_();
        // The flag is cleared only for this one render call and then restored, so an invisible
        // entity still gets an outline.
        if (wasInvisible) {
            entity.m_6842_(false);
        }

        // Рисуем сущность (передаем полный свет)
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, forcedOutline, 15728880);

        // Возвращаем флаг "Invisible" обратно
        if (wasInvisible) {
            entity.m_6842_(true);
        }

        // Завершаем пакет контуров
        outlineBuffer.m_109928_();

        // Возвращаем тесты глубины назад
        RenderSystem.enableDepthTest();

        // Depth testing is turned back on before this pop, so rendering after this method runs
        // with depth testing enabled.
        poseStack.m_85849_();
    }
}
