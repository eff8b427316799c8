/*
 * Rewrites the tooltips of two mod items, the UAV and the stim, when an item tooltip event reaches
 * onItemTooltip. It tests the stack against the ModItems entries, and the matching replace method
 * overwrites the title through setTitle and then appends fixed, colour-formatted lines to the
 * event's mutable tooltip list. Lines already in the list after the first are kept, so the new
 * text follows them. Stacks of any other item pass through untouched.
 */
package com.example.codarmormod;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Заменяет тултипы БПЛА и стимшота собственным оформлением.
 */
public final class CodArmorTooltipHandler {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private CodArmorTooltipHandler() {
    }

    /**
     * The handler is static, so it is the class object, not an instance, that must be registered
     * on the event bus.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Because of the else-if, at most one replacement runs for a stack.
        if (stack.m_150930_(ModItems.UAV_ITEM.get())) {
            replaceUavTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.STIM.get())) {
            replaceStimTooltip(event.getToolTip());
        }
    }

    /**
     * Appends seven lines after the title: a rule, a two-line description, a second rule, a usage
     * line and a note line. Each piece joined with m_7220_ carries its own ChatFormatting colour.
     */
    private static void replaceUavTooltip(List<Component> tooltip) {
        setTitle(tooltip, "UAV/БПЛА", ChatFormatting.RED);
        tooltip.add(Component.m_237113_("────────────────────")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Вам очень повезло получить ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("БПЛА").m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("Активируйте ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("(ПКМ)").m_130940_(ChatFormatting.WHITE))
                .m_7220_(Component.m_237113_(" для обнаружения").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237113_("вражеских целей")
                .m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237113_(" в вашем районе.").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237113_("────────────────────")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("• Использование: ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("Одноразовое").m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("• Запись: ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("В этот раз ты всех найдёшь!").m_130940_(ChatFormatting.WHITE)));
    }

    /**
     * Uses the same seven-line layout as the UAV tooltip, with an aqua title and healing text in
     * place of the red target text.
     */
    private static void replaceStimTooltip(List<Component> tooltip) {
        setTitle(tooltip, "STIMSHOT/СТИМШОТ", ChatFormatting.AQUA);
        tooltip.add(Component.m_237113_("────────────────────")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Вам очень повезло получить ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("СТИМШОТ").m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("Активируйте ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("(ПКМ)").m_130940_(ChatFormatting.WHITE))
                .m_7220_(Component.m_237113_(" для моментального").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237113_("восстановления")
                .m_130940_(ChatFormatting.AQUA)
                .m_7220_(Component.m_237113_(" вашего здоровья.").m_130940_(ChatFormatting.GRAY)));
        tooltip.add(Component.m_237113_("────────────────────")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("• Использование: ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("Одноразовое").m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("• Запись: ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("Бессмертие возможно, поверь!").m_130940_(ChatFormatting.WHITE)));
    }

    // Заменяет первую строку (название предмета) или добавляет её, если тултип пуст
    private static void setTitle(List<Component> tooltip, String title, ChatFormatting color) {
        // The title takes the given colour together with BOLD.
        Component formattedTitle = Component.m_237113_(title)
                .m_130944_(color, ChatFormatting.BOLD);
        // With a two-line list [name, X], the UAV path yields [title, X] and then its seven added
        // lines, nine lines in all.
        if (tooltip.isEmpty()) {
            tooltip.add(formattedTitle);
        } else {
            tooltip.set(0, formattedTitle);
        }
    }
}
