/*
 * Rewrites the client-side tooltips for the supply crate, body armor, armor plate, UAV, stim and
 * perk items. Forge delivers each ItemTooltipEvent to onItemTooltip, which compares the stack
 * against the registered items in a fixed order and hands the event's tooltip list to one builder.
 * That builder overwrites the first line with a styled title, then appends dividers, labelled
 * lines and usually a closing quote. The tooltip list is the only state involved, and every
 * builder changes it in place. Standard perks share one layout through perkTooltip, while the
 * other items combine the small helpers directly.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ModBlocks;
import com.example.codarmormod.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT)
public final class CodArmorTooltipHandler {
    /**
     * This one fixed string separates the sections of every rewritten tooltip through addDivider.
     */
    private static final String DIVIDER = "────────────────────";

    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private CodArmorTooltipHandler() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // The if/else chain stops at the first match, so each stack gets at most one rewrite.
        // Stacks that match none of these items keep their tooltip unchanged.
        ItemStack stack = event.getItemStack();
        // The crate is registered as a block, so the stack is compared against the value that
        // block returns from m_5456_ rather than against an item entry.
        if (stack.m_150930_(ModBlocks.SUPPLY_CRATE.get().m_5456_())) {
            replaceSupplyCrateTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.BODY_ARMOR.get())) {
            replaceBodyArmorTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.ARMOR_PLATE.get())) {
            replaceArmorPlateTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.UAV_ITEM.get())) {
            replaceUavTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.STIM.get())) {
            replaceStimTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.TEMPERED_PERK.get())) {
            replaceTemperedTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.SPRINTER_PERK.get())) {
            replaceSprinterTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.MEDIC_PERK.get())) {
            replaceMedicTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.CLIMBER_PERK.get())) {
            replaceClimberTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.GHOST_PERK.get())) {
            replaceGhostTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.SCOUT_PERK.get())) {
            replaceScoutTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.GRENADIER_PERK.get())) {
            replaceGrenadierTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.QUICK_FIX_PERK.get())) {
            replaceQuickFixTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.ALERTNESS_PERK.get())) {
            replaceAlertnessTooltip(event.getToolTip());
        } else if (stack.m_150930_(ModItems.SPECIALIST_PERK.get())) {
            replaceSpecialistTooltip(event.getToolTip());
        }
    }

    /**
     * Non-perk items use a bold ChatFormatting title, a divider, labelled lines, a second divider
     * and a closing quote.
     */
    private static void replaceSupplyCrateTooltip(List<Component> tooltip) {
        setTitle(tooltip, "ЯЩИК С ПРИПАСАМИ", ChatFormatting.GOLD);
        addDivider(tooltip);
        addLine(tooltip, "Назначение", "Тактические предметы", ChatFormatting.YELLOW);
        addLine(tooltip, "Открытие", "ПКМ", ChatFormatting.WHITE);
        addLine(tooltip, "Содержимое", "Случайные припасы и снаряжение", ChatFormatting.GRAY);
        addDivider(tooltip);
        addQuote(tooltip, "Подкрепление уже в пути.");
    }

    private static void replaceBodyArmorTooltip(List<Component> tooltip) {
        setTitle(tooltip, "ТАКТИЧЕСКИЙ БРОНЕЖИЛЕТ", ChatFormatting.AQUA);
        addDivider(tooltip);
        addLine(tooltip, "Защита", "Поглощает урон бронепластинами", ChatFormatting.WHITE);
        addLine(tooltip, "Система", "Поддерживает активные перки", ChatFormatting.YELLOW);
        addLine(tooltip, "Состояние", "Сохраняется в самом бронежилете", ChatFormatting.GREEN);
        addDivider(tooltip);
        addQuote(tooltip, "Надень. Заряди. Выживи.");
    }

    private static void replaceArmorPlateTooltip(List<Component> tooltip) {
        setTitle(tooltip, "БРОНЕПЛАСТИНА", ChatFormatting.BLUE);
        addDivider(tooltip);
        addLine(tooltip, "Использование", "ПКМ для установки в бронежилет", ChatFormatting.WHITE);
        addLine(tooltip, "Эффект", "Восстанавливает защиту", ChatFormatting.AQUA);
        addLine(tooltip, "Совместимость", "Тактический бронежилет CodArmor", ChatFormatting.GRAY);
        addDivider(tooltip);
        addQuote(tooltip, "Ещё один шанс пережить бой.");
    }

    private static void replaceUavTooltip(List<Component> tooltip) {
        setTitle(tooltip, "UAV / БПЛА", ChatFormatting.RED);
        addDivider(tooltip);
        addLine(tooltip, "Активация", "ПКМ", ChatFormatting.WHITE);
        addLine(tooltip, "Эффект", "Обнаруживает вражеские цели в районе", ChatFormatting.RED);
        addLine(tooltip, "Использование", "Одноразовое", ChatFormatting.YELLOW);
        addDivider(tooltip);
        addQuote(tooltip, "В этот раз ты всех найдёшь.");
    }

    private static void replaceStimTooltip(List<Component> tooltip) {
        setTitle(tooltip, "STIMSHOT / СТИМШОТ", ChatFormatting.AQUA);
        addDivider(tooltip);
        addLine(tooltip, "Активация", "ПКМ в любой момент", ChatFormatting.WHITE);
        addLine(tooltip, "Эффект", "Ускоряет движение и восстанавливает здоровье", ChatFormatting.AQUA);
        addLine(tooltip, "Длительность", "До полного восстановления здоровья", ChatFormatting.GREEN);
        addLine(tooltip, "Использование", "Одноразовое", ChatFormatting.YELLOW);
        addDivider(tooltip);
        addQuote(tooltip, "Бессмертие возможно, поверь.");
    }

    private static void replaceTemperedTooltip(List<Component> tooltip) {
        // Perks pass a packed RGB int instead of a ChatFormatting value, and perkTooltip uses the
        // same int for both the title and the detail line.
        perkTooltip(tooltip, "ЗАКАЛКА", 0xFFFF00, "Увеличивает эффективность бронежилета.", "Открывает усиленную защитную конфигурацию.");
    }

    private static void replaceSprinterTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "СПРИНТЕР", 0xFF5555, "Повышает скорость во время спринта.", "Помогает быстрее менять позицию в бою.");
    }

    private static void replaceMedicTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "ПОЛЕВОЙ МЕДИК", 0x009900, "Постепенно восстанавливает здоровье.", "Позволяет дольше оставаться в бою.");
    }

    private static void replaceClimberTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "АЛЬПИНИСТ", 0x5555FF, "Снижает урон от падения.", "Постепенно восстанавливает здоровье.");
    }

    private static void replaceGhostTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "ПРИЗРАК", 0xFFFFFF, "Скрывает вас от обычного UAV и разведки.", "Специалист способен игнорировать эту защиту.");
    }

    private static void replaceScoutTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "РАЗВЕДЧИК", 0x9900FF, "Подсвечивает врага после обнаружения или попадания.", "Не раскрывает цели под защитой Призрака.");
    }

    private static void replaceGrenadierTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "ГРЕНАДЕР", 0xC7FCEC, "Взрывной урон по врагу замедляет его движение.", "Также снижает восстановление здоровья на 5 секунд.");
    }

    private static void replaceQuickFixTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "БЫСТРОЕ РЕШЕНИЕ", 0xCC3333, "После убийства игрока ускоряет установку пластин.", "Мгновенно запускает регенерацию здоровья на 5 секунд.");
    }

    private static void replaceAlertnessTooltip(List<Component> tooltip) {
        perkTooltip(tooltip, "БДИТЕЛЬНОСТЬ", 0xFFE5B4, "Подаёт сигнал, когда враг смотрит со спины или сбоку.", "Предупреждает о противнике, находящемся рядом.");
    }

    /**
     * Specialist skips perkTooltip. It keeps the RGB title but drops the "ПЕРК: " prefix and the
     * activation and slot lines, and it ends with a quote like the non-perk items.
     */
    private static void replaceSpecialistTooltip(List<Component> tooltip) {
        setExactTitle(tooltip, "СПЕЦИАЛИСТ", 0xFF9900);
        addDivider(tooltip);
        // This line is built inline because it has no label and uses the RGB color, which addLine
        // cannot produce since it only accepts ChatFormatting.
        tooltip.add(Component.m_237113_("Получает эффекты всех обычных перков").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xFF9900))));
        addLine(tooltip, "Разведка", "Игнорирует защиту Призрака", ChatFormatting.YELLOW);
        addLine(tooltip, "Конфигурация", "Универсальный комплект бойца", ChatFormatting.WHITE);
        addDivider(tooltip);
        addQuote(tooltip, "Один специалист — полный комплект возможностей.");
    }

    /**
     * Every standard perk gets the same layout: a prefixed title, a divider, the description in
     * gray, the detail in the perk color, a divider, and the fixed activation and slot lines. On a
     * tooltip that holds only the item name, the list ends with 7 entries: the replaced title plus
     * six appended lines.
     */
    private static void perkTooltip(List<Component> tooltip, String title, int color, String description, String detail) {
        setExactTitle(tooltip, "ПЕРК: " + title, color);
        addDivider(tooltip);
        tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(detail).m_130938_(style -> style.m_131148_(TextColor.m_131266_(color))));
        addDivider(tooltip);
        addLine(tooltip, "Активация", "ПКМ с предметом в руке", ChatFormatting.WHITE);
        addLine(tooltip, "Слот", "Активный перк бронежилета", ChatFormatting.YELLOW);
    }

    /**
     * Here the color arrives as an int and is applied through the style lambda, so perks can use
     * shades outside the ChatFormatting palette. An empty list gets the title added rather than
     * set, so later appends still follow it. Any lines already past index 0 are kept, and the new
     * content comes after them.
     */
    private static void setExactTitle(List<Component> tooltip, String title, int color) {
        Component formattedTitle = Component.m_237113_(title)
            .m_130938_(style -> style.m_131136_(true).m_131148_(TextColor.m_131266_(color)));
        if (tooltip.isEmpty()) {
            tooltip.add(formattedTitle);
        } else {
            tooltip.set(0, formattedTitle);
        }
    }

    private static void addDivider(List<Component> tooltip) {
        tooltip.add(Component.m_237113_(DIVIDER).m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Each bullet is a single component: a yellow "• label: " prefix with the value component
     * attached via m_7220_. The value carries its own valueColor.
     */
    private static void addLine(List<Component> tooltip, String label, String value, ChatFormatting valueColor) {
        tooltip.add(Component.m_237113_("• " + label + ": ").m_130940_(ChatFormatting.YELLOW)
            .m_7220_(Component.m_237113_(value).m_130940_(valueColor)));
    }

    /**
     * The quote is wrapped in guillemets and styled italic and gray. Builders call this last, as
     * the closing line.
     */
    private static void addQuote(List<Component> tooltip, String quote) {
        tooltip.add(Component.m_237113_("«" + quote + "»")
            .m_130944_(ChatFormatting.ITALIC, ChatFormatting.GRAY));
    }

    /**
     * This follows the same overwrite-or-add rule as setExactTitle, but combines a ChatFormatting
     * color with BOLD. Because it writes index 0, it must run before any append: if addDivider ran
     * first on an empty list, this call would overwrite the divider.
     */
    private static void setTitle(List<Component> tooltip, String title, ChatFormatting color) {
        Component formattedTitle = Component.m_237113_(title)
            .m_130944_(color, ChatFormatting.BOLD);
        if (tooltip.isEmpty()) {
            tooltip.add(formattedTitle);
        } else {
            tooltip.set(0, formattedTitle);
        }
    }
}
