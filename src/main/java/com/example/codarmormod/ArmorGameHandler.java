/*
 * Runs the server-side rules of a body-armor and perk system, keeping one PlayerArmorData per
 * player UUID in a cache that is saved both to the player's persistent NBT and as a snapshot on
 * the worn BODY_ARMOR chest item. Forge events drive everything: the player tick binds the data to
 * whichever armor item is worn, advances timers and applies perk effects, and right-click consumes
 * UAV, perk, stim and plate items. Hurt events absorb damage into armor health and record
 * attackers; death events use those records to grant quick_fix; login, logout and clone load, save
 * and reset the cache. Static UUID-keyed maps and sets are shared between these handlers. Every
 * state change ends in sync, which writes both saves and then sends packets to the player and
 * their team.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.AlertnessPacket;
import com.example.codarmormod.network.ArmorHitPacket;
import com.example.codarmormod.network.ArmorImpactSoundPacket;
import com.example.codarmormod.network.DamagePacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.OpenPerkReplacementPacket;
import com.example.codarmormod.network.SyncAllArmorPacket;
import com.example.codarmormod.network.SyncArmorDataPacket;
import com.example.codarmormod.network.SyncTeamPacket;
import com.example.codarmormod.network.UavHighlightPacket;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Holds only static state and handlers; every per-player entry is keyed by UUID and is dropped on
 * logout and on clone.
 */
@Mod.EventBusSubscriber(modid = "codmod")
public class ArmorGameHandler {

    // Кэш данных на сервере
    private static final Map<UUID, PlayerArmorData> playerDataMap = new ConcurrentHashMap<>();
    /**
     * Game time of each player's most recent hurt event, set even for damage types that skip
     * armor; feeds the medic 100-tick delay and the killer fallback window.
     */
    private static final Map<UUID, Long> lastDamageTime = new HashMap<>();
    /**
     * Victim UUID to the UUID of the last other player who hurt them; cleared when the victim
     * dies, logs out or is cloned.
     */
    private static final Map<UUID, UUID> lastAttackerByVictim = new HashMap<>();
    /**
     * Players still being healed by a stim; each is healed every tick and removed once full.
     */
    private static final Set<UUID> stimHealingPlayers = new HashSet<>();
    /**
     * Players being healed after a quick_fix kill, handled like the stim set.
     */
    private static final Set<UUID> quickFixHealingPlayers = new HashSet<>();
    /**
     * Game-time deadline of each active quick_fix window; an entry counts only while it is
     * strictly greater than the current time, and expired entries are pruned in the tick handler.
     */
    private static final Map<UUID, Long> quickFixUntil = new HashMap<>();
    /**
     * Game-time deadline during which the player's heals are cut to a quarter by onLivingHeal.
     */
    private static final Map<UUID, Long> grenadierDebuffUntil = new HashMap<>();

    /**
     * Item cooldown put on the UAV after each use.
     */
    private static final int UAV_COOLDOWN_TICKS = 11;
    /**
     * Item cooldown put on the stim after each use.
     */
    private static final int STIM_COOLDOWN_TICKS = 54;
    /**
     * Used both as the debuff deadline offset and as the length of the effect applied alongside
     * it, so the two end together.
     */
    private static final int GRENADIER_DEBUFF_DURATION_TICKS = 100;
    /**
     * Compared against squared distance, so the real limit is 64; an enemy this close sets the
     * nearby flag even if it is not looking.
     */
    private static final double ALERTNESS_NEARBY_RANGE = 8.0;
    /**
     * Enemies beyond this range (squared limit 1024) are never reported as watching.
     */
    private static final double ALERTNESS_WATCH_RANGE = 32.0;
    /**
     * The enemy's normalised look vector must have a dot product of at least 0.94 with the
     * direction to the watched player, about 20 degrees off-axis at most.
     */
    private static final double ALERTNESS_LOOK_DOT = 0.94;

    /**
     * A fixed id lets the tick handler find this modifier again, skip adding a duplicate and
     * remove exactly this one.
     */
    private static final UUID SPRINTER_SPEED_MODIFIER_ID = UUID.fromString("d610704e-1345-4c4b-b6e6-1d7cc294b503");
    /**
     * Key of the player-wide save inside the player's persistent data.
     */
    private static final String PLAYER_DATA_KEY = "CodArmorData";
    /**
     * Per-item identity written once onto each armor stack, so two armor items can be told apart.
     */
    private static final String ARMOR_INSTANCE_ID_KEY = "CodArmorInstanceId";
    /**
     * Key of the armor data snapshot stored on the armor stack itself.
     */
    private static final String ARMOR_STATE_KEY = "CodArmorState";

    /**
     * Never returns null: a missing entry is created empty, so after logout or clone the next call
     * starts from a fresh object.
     */
    public static PlayerArmorData getData(Player player) {
        // Создаем уникальные данные для каждого игрока
        return playerDataMap.computeIfAbsent(player.m_20148_(), id -> new PlayerArmorData());
    }

    /**
     * Overwrites the previous save with the full current cache entry.
     */
    private static void savePersistentData(Player player) {
        CompoundTag saved = new CompoundTag();
        getData(player).saveNBT(saved);
        player.getPersistentData().m_128365_(PLAYER_DATA_KEY, saved);
    }

    /**
     * Always replaces the cache entry with a new object, so anything cached earlier for this UUID
     * is discarded.
     */
    private static void loadPersistentData(Player player) {
        PlayerArmorData data = new PlayerArmorData();
        CompoundTag persistent = player.getPersistentData();
        // 10 is the NBT compound tag id, so a missing key or a key holding another type leaves the
        // new data at its defaults.
        if (persistent.m_128425_(PLAYER_DATA_KEY, 10)) {
            data.loadNBT(persistent.m_128469_(PLAYER_DATA_KEY));
        }
        data.applyServerBalance();
        playerDataMap.put(player.m_20148_(), data);
    }

    /**
     * Does nothing unless the chest slot holds BODY_ARMOR; otherwise it stores the current data on
     * the item so the state moves with the stack.
     */
    private static void saveArmorStateToStack(Player player, PlayerArmorData data) {
        ItemStack armorStack = player.m_6844_(EquipmentSlot.CHEST);
        if (!armorStack.m_150930_(ModItems.BODY_ARMOR.get())) return;

        CompoundTag armorTag = armorStack.m_41784_();
        CompoundTag state = new CompoundTag();
        data.saveNBT(state);
        armorTag.m_128365_(ARMOR_STATE_KEY, state);
    }

    /**
     * Returns true only when a snapshot was found and loaded. With no snapshot, existing player
     * data that has perks, armor health or specialist is kept and bound to this item, which
     * carries older player-wide state onto it; otherwise the data is cleared. Both callers ignore
     * the return value.
     */
    private static boolean loadArmorStateFromStack(ItemStack armorStack, PlayerArmorData data, String armorId) {
        CompoundTag armorTag = armorStack.m_41784_();
        if (!armorTag.m_128425_(ARMOR_STATE_KEY, 10)) {
            boolean hasLegacyPlayerState = !data.getActivePerks().isEmpty()
                    || data.getArmorHealth() > 0.0F
                    || data.isSpecialist();
            if (!hasLegacyPlayerState) {
                data.clearForArmorChange();
            }
            data.setBoundArmorId(armorId);
            return false;
        }

        data.loadNBT(armorTag.m_128469_(ARMOR_STATE_KEY));
        data.setBoundArmorId(armorId);
        data.applyServerBalance();
        return true;
    }

    /**
     * Returns true when the data was cleared or reloaded, so the tick caller must save and sync.
     * Without armor, any leftover state is cleared. Wearing armor: unbound data adopts the item's
     * snapshot and returns false, a different item id clears then loads that item, and the same id
     * changes nothing. Example: bound to item A, the player equips B, so the ids differ, A's
     * values are wiped and B's snapshot is loaded.
     */
    private static boolean updateArmorBinding(Player player, PlayerArmorData data) {
        ItemStack armorStack = player.m_6844_(EquipmentSlot.CHEST);
        if (!armorStack.m_150930_(ModItems.BODY_ARMOR.get())) {
            boolean hadState = !data.getActivePerks().isEmpty()
                    || data.getArmorHealth() > 0.0F
                    || data.isSpecialist()
                    || !data.getBoundArmorId().isEmpty();
            if (hadState) {
                data.clearForArmorChange();
                return true;
            }
            return false;
        }

        CompoundTag armorTag = armorStack.m_41784_();
        // A stack gets its id the first time it is seen on a chest slot, so the comparison below
        // always has a value.
        if (!armorTag.m_128441_(ARMOR_INSTANCE_ID_KEY)) {
            armorTag.m_128359_(ARMOR_INSTANCE_ID_KEY, UUID.randomUUID().toString());
        }

        String currentArmorId = armorTag.m_128461_(ARMOR_INSTANCE_ID_KEY);
        // First binding after login or clone returns false even when a snapshot was loaded, so it
        // causes no extra save or sync here.
        if (data.getBoundArmorId().isEmpty()) {
            loadArmorStateFromStack(armorStack, data, currentArmorId);
            return false;
        }

        if (!data.getBoundArmorId().equals(currentArmorId)) {
            data.clearForArmorChange();
            loadArmorStateFromStack(armorStack, data, currentArmorId);
            return true;
        }

        return false;
    }

    /**
     * Order matters: the armor stack and persistent saves are written first, then the player gets
     * their own data, then the team list and armor summaries. Non-server players are ignored.
     */
    public static void sync(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            saveArmorStateToStack(player, getData(player));
            savePersistentData(player);

            CompoundTag nbt = new CompoundTag();
            getData(player).saveNBT(nbt);

            // 1. Синхронизация данных самого игрока (HP, перки)
            ModMessages.sendToPlayer(new SyncArmorDataPacket(nbt), serverPlayer);

            // 2. Синхронизация отряда
            UUID leaderId = CodTeamManager.getTeamLeader(player.m_20148_());
            if (leaderId != null) {
                // Copies the member set before building packets from it.
                Set<UUID> members = new HashSet<>(CodTeamManager.getTeamMembers(leaderId));
                ModMessages.sendToPlayer(new SyncTeamPacket(members), serverPlayer);
                // Sends this player's armor summary to every online member of the set.
                syncArmorToTeam(serverPlayer, members);
            } else {
                // Если нет отряда, отправляем только себя
                ModMessages.sendToPlayer(new SyncTeamPacket(Collections.singleton(player.m_20148_())), serverPlayer);
            }
        }
    }

    // Рассылает состояние брони игрока всем участникам отряда
    private static void syncArmorToTeam(ServerPlayer source, Set<UUID> members) {
        // The packet is built once and the same instance goes to every member.
        PlayerArmorData data = getData(source);
        SyncAllArmorPacket packet = new SyncAllArmorPacket(
                source.m_20148_(),
                data.getArmorHealth(),
                data.getMaxArmorHealth(),
                data.getMaxSlots(),
                data.getHpPerSlot(),
                data.isTempered(),
                data.isSpecialist()
        );

        for (UUID memberId : members) {
            ServerPlayer member = source.m_20194_().m_6846_().m_11259_(memberId);
            // Members who are offline resolve to null and are skipped.
            if (member != null) {
                ModMessages.sendToPlayer(packet, member);
            }
        }
    }

    /**
     * Sends the highlighted entity ids to every online member of the source's team, or only to the
     * source when they have no team; non-server players send nothing.
     */
    private static void sendHighlightToTeam(Player source, List<Integer> targetIds) {
        if (!(source instanceof ServerPlayer serverPlayer)) return;
        UavHighlightPacket packet = new UavHighlightPacket(targetIds);

        // Подсветку видит вся команда источника.
        UUID leaderId = CodTeamManager.getTeamLeader(source.m_20148_());
        if (leaderId != null) {
            Set<UUID> members = CodTeamManager.getTeamMembers(leaderId);
            for (UUID memberId : members) {
                ServerPlayer teammate = serverPlayer.m_20194_().m_6846_().m_11259_(memberId);
                if (teammate != null) {
                    ModMessages.sendToPlayer(packet, teammate);
                }
            }
        } else {
            ModMessages.sendToPlayer(packet, serverPlayer);
        }
    }

    /**
     * Every online player hears one of two sounds: the friendly one for the activator and their
     * allies, the enemy one for everyone else.
     */
    private static void playUavActivationSounds(ServerPlayer activator) {
        for (ServerPlayer onlinePlayer : activator.m_20194_().m_6846_().m_11314_()) {
            boolean friendly = onlinePlayer.m_20148_().equals(activator.m_20148_())
                    || CodTeamManager.areAllied(activator.m_20148_(), onlinePlayer.m_20148_());
            onlinePlayer.m_6330_(
                    friendly ? ModSounds.UAV_FRIENDLY.get() : ModSounds.UAV_ENEMY.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * Ids without a translation, such as unknown ones, are shown as the raw id.
     */
    private static String getPerkDisplayName(String perkId) {
        return switch (perkId) {
            case "tempered" -> "Закалка";
            case "sprinter" -> "Спринт";
            case "medic" -> "Медик";
            case "climber" -> "Альпинист";
            case "ghost" -> "Призрак";
            case "scout" -> "Разведчик";
            case "grenadier" -> "Гренадёр";
            case "quick_fix" -> "Быстрое решение";
            case "alertness" -> "Бдительность";
            case "specialist" -> "Специалист";
            default -> perkId;
        };
    }

    /**
     * Maps the nine regular perk items to their ids; the specialist perk is left out because
     * right-click handles it in its own branch, and any other item gives null.
     */
    private static String getNormalPerkId(ItemStack stack) {
        if (stack.m_150930_(ModItems.TEMPERED_PERK.get())) return "tempered";
        if (stack.m_150930_(ModItems.SPRINTER_PERK.get())) return "sprinter";
        if (stack.m_150930_(ModItems.MEDIC_PERK.get())) return "medic";
        if (stack.m_150930_(ModItems.CLIMBER_PERK.get())) return "climber";
        if (stack.m_150930_(ModItems.GHOST_PERK.get())) return "ghost";
        if (stack.m_150930_(ModItems.SCOUT_PERK.get())) return "scout";
        if (stack.m_150930_(ModItems.GRENADIER_PERK.get())) return "grenadier";
        if (stack.m_150930_(ModItems.QUICK_FIX_PERK.get())) return "quick_fix";
        if (stack.m_150930_(ModItems.ALERTNESS_PERK.get())) return "alertness";
        return null;
    }

    /**
     * Rejects a perk that is already active; at the limit it opens the client replacement screen
     * instead of adding. The item is used up only when addPerk succeeds, and not at all when the
     * f_35937_ flag is set.
     */
    private static void tryApplyNormalPerk(ServerPlayer player, ItemStack stack, String newPerk, InteractionHand hand) {
        PlayerArmorData data = getData(player);
        data.applyServerBalance();
        if (data.hasPerk(newPerk)) {
            player.m_213846_(Component.m_237113_("Этот перк уже активен.").m_130940_(ChatFormatting.RED));
            return;
        }

        if (data.getActivePerkCount() >= data.getPerkLimit()) {
            ModMessages.sendToPlayer(new OpenPerkReplacementPacket(newPerk, hand, data.getActivePerks()), player);
            return;
        }

        if (data.addPerk(newPerk)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            sync(player);
            player.m_213846_(Component.m_237113_("Перк активирован: " + getPerkDisplayName(newPerk)).m_130940_(ChatFormatting.GREEN));
        }
    }

    /**
     * Completes a replacement chosen on the client. The held item must still be the same perk, the
     * player must still be at the limit, and the data-level replace must succeed; any failure
     * returns false and consumes nothing.
     */
    public static boolean replacePerk(ServerPlayer player, String newPerk, String perkToRemove, InteractionHand hand) {
        PlayerArmorData data = getData(player);
        data.applyServerBalance();
        ItemStack heldStack = player.m_21120_(hand);
        // Checks null first because equals is called on the client-supplied id, so a mismatch or
        // an item that is not a perk stops here.
        if (getNormalPerkId(heldStack) == null || !newPerk.equals(getNormalPerkId(heldStack))) return false;
        if (data.getActivePerkCount() < data.getPerkLimit()) return false;
        if (!data.replacePerk(perkToRemove, newPerk)) return false;

        if (!player.m_150110_().f_35937_) {
            heldStack.m_41774_(1);
        }
        sync(player);
        player.m_213846_(Component.m_237113_("Перк " + getPerkDisplayName(perkToRemove) + " заменён на " + getPerkDisplayName(newPerk) + ".").m_130940_(ChatFormatting.GREEN));
        return true;
    }

    public static boolean isWearingBodyArmor(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.BODY_ARMOR.get());
    }

    /**
     * Returns early, using no plate, without armor, during either cooldown or at full armor.
     * Otherwise the first plate found is used: it adds one slot's worth of armor health and sets
     * matching armor and item cooldowns.
     */
    public static void tryInsertPlate(ServerPlayer player) {
        PlayerArmorData data = getData(player);
        data.applyServerBalance();
        if (!isWearingBodyArmor(player)) return;

        // Пластину нельзя вставить, пока идёт кулдаун Minecraft или собственный кулдаун брони.
        if (player.m_36335_().m_41519_(ModItems.ARMOR_PLATE.get()) || data.getArmorCooldown() > 0) return;
        if (data.getArmorHealth() >= data.getMaxArmorHealth()) return;

        ItemStack plateStack = ItemStack.f_41583_;
        int foundSlot = -1;
        // Scans slots in index order and takes the first plate stack.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (!s.m_41619_() && s.m_41720_() == ModItems.ARMOR_PLATE.get()) {
                plateStack = s;
                foundSlot = i;
                break;
            }
        }

        if (!plateStack.m_41619_() && foundSlot != -1) {
            int baseCooldownTicks = Config.PLATE_COOLDOWN_TICKS.get();
            // Example: a base of 100 ticks becomes 80 with sprinter or specialist, and with
            // quick_fix active and a multiplier of 0.5 it becomes 40; Math.max keeps it at least 1
            // tick.
            int cooldownTicks = data.hasPerk("sprinter") || data.isSpecialist()
                    ? Math.round(baseCooldownTicks * 0.8F)
                    : baseCooldownTicks;
            if (isQuickFixActive(player)) {
                cooldownTicks = Math.max(1, Math.round(cooldownTicks * Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.get().floatValue()));
            }

            data.addArmorHealth(data.getHpPerSlot());
            // The armor cooldown is what blocks the next insert at the top of this method; the
            // item cooldown below only mirrors it for display.
            data.setArmorCooldown(cooldownTicks);

            // Стандартный кулдаун Minecraft для отображения на полоске
            player.m_36335_().m_41524_(ModItems.ARMOR_PLATE.get(), cooldownTicks);

            plateStack.m_41774_(1);

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PLATE_PLACE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick at END phase, and not where m_5776_ is true.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        Player player = event.player;
        PlayerArmorData data = getData(player);
        // Binding is checked first so the rest of the tick works on the data of the armor actually
        // worn.
        boolean armorStateChanged = updateArmorBinding(player, data);
        if (armorStateChanged) {
            savePersistentData(player);
            if (player instanceof ServerPlayer serverPlayer) {
                sync(serverPlayer);
            }
        }
        // Advances PlayerArmorData's own timers, including the armor cooldown, every server tick.
        data.tick();

        long gameTime = player.m_9236_().m_46467_();
        // A missing entry defaults to 0, so the removal is harmless when nothing is stored.
        if (quickFixUntil.getOrDefault(player.m_20148_(), 0L) <= gameTime) {
            quickFixUntil.remove(player.m_20148_());
        }
        if (grenadierDebuffUntil.getOrDefault(player.m_20148_(), 0L) <= gameTime) {
            grenadierDebuffUntil.remove(player.m_20148_());
        }

        // Periodic full sync whenever f_19797_ is a multiple of 20, on top of the syncs triggered
        // by changes.
        if (player.f_19797_ % 20 == 0) sync(player);
        if (player instanceof ServerPlayer serverPlayer
                && data.hasPerk("alertness")
                && player.f_19797_ % 10 == 0) {
            // Alertness is scanned only on multiples of 10 and only for holders of the perk.
            updateAlertness(serverPlayer);
        }

        // Heals by the configured per-tick amount until m_21223_ reaches m_21233_; the stim and
        // quick_fix heals stack if both are active.
        if (stimHealingPlayers.contains(player.m_20148_())) {
            player.m_5634_(Config.STIM_HEAL_PER_TICK.get().floatValue());
            if (player.m_21223_() >= player.m_21233_()) stimHealingPlayers.remove(player.m_20148_());
        }
        if (quickFixHealingPlayers.contains(player.m_20148_())) {
            player.m_5634_(Config.QUICK_FIX_HEAL_PER_TICK.get().floatValue());
            if (player.m_21223_() >= player.m_21233_()) quickFixHealingPlayers.remove(player.m_20148_());
        }

        // Without armor, armor health is zeroed and the sprint bonus removed; returning here means
        // the medic, sprinter and climber effects below need the armor worn.
        if (!isWearingBodyArmor(player)) {
            if (data.getArmorHealth() > 0) {
                data.setArmorHealth(0);
                sync(player);
            }
            AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
            if (speedAttr != null && speedAttr.m_22111_(SPRINTER_SPEED_MODIFIER_ID) != null) {
                speedAttr.m_22120_(SPRINTER_SPEED_MODIFIER_ID);
            }
            return;
        }

        // A player never hurt has no entry, which defaults to 0, so they qualify at once.
        long lastDmg = lastDamageTime.getOrDefault(player.m_20148_(), 0L);
        // Medic regenerates 1 armor point every 20 ticks once more than 100 ticks have passed
        // since the last hurt; hurt at 1000, regen starts after 1100.
        if (data.hasPerk("medic") && player.m_9236_().m_46467_() - lastDmg > 100) {
            if (data.getArmorHealth() < data.getMaxArmorHealth() && player.f_19797_ % 20 == 0) {
                data.addArmorHealth(1.0F);
                sync(player);
            }
        }

        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            // Sprinter or specialist gives +20% speed (MULTIPLY_TOTAL) while m_20142_ is true,
            // plus 0.01 healing per tick; the modifier is added once and removed as soon as the
            // condition fails.
            if ((data.hasPerk("sprinter") || data.isSpecialist()) && player.m_20142_()) {
                if (speedAttr.m_22111_(SPRINTER_SPEED_MODIFIER_ID) == null) {
                    speedAttr.m_22118_(new AttributeModifier(SPRINTER_SPEED_MODIFIER_ID, "Sprinter Perk Speed", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
                }
                player.m_5634_(0.01f);
            } else {
                if (speedAttr.m_22111_(SPRINTER_SPEED_MODIFIER_ID) != null) speedAttr.m_22120_(SPRINTER_SPEED_MODIFIER_ID);
            }
        }

        // Climber or specialist heals 0.5 every 80 ticks.
        if ((data.hasPerk("climber") || data.isSpecialist()) && player.f_19797_ % 80 == 0) player.m_5634_(0.5f);
    }

    @SubscribeEvent
    public static void onPlayerRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        PlayerArmorData data = getData(player);
        // The data is fetched before this side check, so the client side may also create a cache
        // entry.
        if (player.m_9236_().m_5776_()) return;

        // The UAV branch uses the item first, then alerts players, then scans and highlights.
        if (stack.m_150930_(ModItems.UAV_ITEM.get())) {
            event.setCanceled(true); // Блокируем стандартное использование

            // Если УАВ еще на кулдауне Minecraft, ничего не делаем
            if (player.m_36335_().m_41519_(ModItems.UAV_ITEM.get())) return;

            stack.m_41774_(1); // Расходуем 1 УАВ

            // Кулдаун Minecraft на 11 тиков
            player.m_36335_().m_41524_(ModItems.UAV_ITEM.get(), UAV_COOLDOWN_TICKS);
            if (player instanceof ServerPlayer serverPlayer) {
                playUavActivationSounds(serverPlayer);
            }
            player.m_213846_(Component.m_237113_("БПЛА активирован. Сканирование...").m_130940_(ChatFormatting.AQUA));

            // Every online player who is neither the activator nor allied with them gets the
            // warning.
            if (player.m_20194_() != null) {
                Component warning = Component.m_237113_("<WARZONE> ").m_130940_(ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_("ВРАЖЕСКИЙ БПЛА АКТИВЕН В ВАШЕМ РАЙОНЕ").m_130944_(ChatFormatting.BOLD, ChatFormatting.RED));
                for (ServerPlayer onlinePlayer : player.m_20194_().m_6846_().m_11314_()) {
                    if (!onlinePlayer.m_20148_().equals(player.m_20148_())
                            && !CodTeamManager.areAllied(player.m_20148_(), onlinePlayer.m_20148_())) {
                        onlinePlayer.m_213846_(warning);
                    }
                }
            }

            // The scan covers the activator's bounding box widened by the configured range.
            AABB scanArea = player.m_20191_().m_82400_(Config.UAV_SCAN_RANGE.get());
            boolean activatorIsSpecialist = getData(player).isSpecialist();
            List<Integer> targets = player.m_9236_().m_6443_(LivingEntity.class, scanArea, entity -> {
                // Excludes the activator and allied players; a ghost target is hidden unless the
                // activator is a specialist, and every non-player living entity is always
                // included.
                if (entity == player) return false;

                if (entity instanceof Player targetPlayer) {
                    if (CodTeamManager.areAllied(player.m_20148_(), targetPlayer.m_20148_())) {
                        return false;
                    }
                    boolean targetHasGhost = getData(targetPlayer).hasPerk("ghost");
                    return activatorIsSpecialist || !targetHasGhost;
                }

                // Подсвечиваем всех остальных животных/мобов независимо от типа
                return true;
            }).stream().map(Entity::m_19879_).collect(Collectors.toList());
            sendHighlightToTeam(player, targets);
        } else if (getNormalPerkId(stack) != null) {
            event.setCanceled(true);
            if (player instanceof ServerPlayer serverPlayer) {
                tryApplyNormalPerk(serverPlayer, stack, getNormalPerkId(stack), event.getHand());
            }
        } else if (stack.m_150930_(ModItems.SPECIALIST_PERK.get())) {
            // Specialist is set once; a second use is ignored and the item stays in the stack.
            if (!data.isSpecialist()) {
                data.setSpecialist(true);
                stack.m_41774_(1);
                sync(player);
            }
        } else if (stack.m_150930_(ModItems.STIM.get())) {
            event.setCanceled(true); // Блокируем стандартное использование

            // Healing continues in the tick handler until full health, not for a fixed time.
            stimHealingPlayers.add(player.m_20148_());
            // A 60-tick effect at amplifier 1, applied with the three trailing flags false.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1, false, false, false));

            player.m_36335_().m_41524_(ModItems.STIM.get(), STIM_COOLDOWN_TICKS);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.STIM_USE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        } else if (stack.m_150930_(ModItems.ARMOR_PLATE.get())) {
            event.setCanceled(true); // Отменяем стандартное использование
            if (player instanceof ServerPlayer serverPlayer) {
                tryInsertPlate(serverPlayer);
            }
        }
    }

    /**
     * Reports where an enemy is watching this player from. Each online, non-allied enemy for whom
     * m_5833_ is false can set the nearby flag within 8 blocks. It must then be within 32 blocks,
     * pass m_142582_ and look at the player within the dot limit. Enemies in front (frontDot above
     * 0.35) are ignored; below -0.35 is BACK, otherwise the sign of the horizontal cross product
     * picks LEFT or RIGHT. BACK overrides any side, and otherwise the first side found is kept.
     */
    private static void updateAlertness(ServerPlayer watchedPlayer) {
        if (watchedPlayer.m_5833_()) return;

        AlertnessPacket.Direction strongestDirection = AlertnessPacket.Direction.NONE;
        boolean enemyNearby = false;
        Vec3 watchedPosition = watchedPlayer.m_146892_();
        Vec3 watchedForward = watchedPlayer.m_20252_(1.0F).m_82541_();

        for (ServerPlayer enemy : watchedPlayer.m_20194_().m_6846_().m_11314_()) {
            if (enemy.m_20148_().equals(watchedPlayer.m_20148_())
                    || enemy.m_5833_()
                    || CodTeamManager.areAllied(watchedPlayer.m_20148_(), enemy.m_20148_())) {
                continue;
            }

            double distanceSquared = enemy.m_20280_(watchedPlayer);
            if (distanceSquared <= ALERTNESS_NEARBY_RANGE * ALERTNESS_NEARBY_RANGE) {
                enemyNearby = true;
            }
            if (distanceSquared > ALERTNESS_WATCH_RANGE * ALERTNESS_WATCH_RANGE
                    || !enemy.m_142582_(watchedPlayer)) {
                continue;
            }

            Vec3 enemyLook = enemy.m_20252_(1.0F).m_82541_();
            Vec3 fromEnemyToWatched = watchedPosition.m_82546_(enemy.m_146892_()).m_82541_();
            // Skips enemies whose look direction is not pointed at the watched player's eye
            // position.
            if (enemyLook.m_82526_(fromEnemyToWatched) < ALERTNESS_LOOK_DOT) continue;

            Vec3 toEnemy = enemy.m_146892_().m_82546_(watchedPosition).m_82541_();
            double frontDot = watchedForward.m_82526_(toEnemy);
            if (frontDot > 0.35) continue;

            AlertnessPacket.Direction direction;
            if (frontDot < -0.35) {
                direction = AlertnessPacket.Direction.BACK;
            } else {
                // Example: the player faces (0,0,1) and the enemy lies along (1,0,0), giving side
                // = 0*0 - 1*1 = -1, so RIGHT.
                double side = watchedForward.f_82479_ * toEnemy.f_82481_ - watchedForward.f_82481_ * toEnemy.f_82479_;
                direction = side > 0 ? AlertnessPacket.Direction.LEFT : AlertnessPacket.Direction.RIGHT;
            }

            if (direction == AlertnessPacket.Direction.BACK
                    || strongestDirection == AlertnessPacket.Direction.NONE) {
                strongestDirection = direction;
            }
        }

        // Nothing is sent when there is no direction and no nearby enemy.
        if (strongestDirection != AlertnessPacket.Direction.NONE || enemyNearby) {
            ModMessages.sendToPlayer(new AlertnessPacket(strongestDirection, enemyNearby), watchedPlayer);
        }
    }

    /**
     * False where m_5776_ is true; the deadline must be strictly later than the current game time.
     */
    private static boolean isQuickFixActive(Player player) {
        return !player.m_9236_().m_5776_()
                && quickFixUntil.getOrDefault(player.m_20148_(), 0L) > player.m_9236_().m_46467_();
    }

    /**
     * Maps a damage entity to a server player: the player itself, the m_19749_ owner of a
     * projectile or the m_269323_ owner of an ownable entity; otherwise null.
     */
    private static ServerPlayer resolveAttackingPlayer(Entity entity) {
        if (entity instanceof ServerPlayer serverPlayer) return serverPlayer;
        if (entity instanceof Projectile projectile && projectile.m_19749_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }
        if (entity instanceof OwnableEntity ownable && ownable.m_269323_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }
        return null;
    }

    /**
     * Tries the source's m_7639_ entity, then its m_7640_ entity, then the victim's m_21188_, then
     * the recorded last attacker if that hit was at most 100 ticks ago and the attacker is online.
     */
    private static ServerPlayer resolveKiller(LivingDeathEvent event, Player victim) {
        ServerPlayer killer = resolveAttackingPlayer(event.getSource().m_7639_());
        if (killer == null) {
            killer = resolveAttackingPlayer(event.getSource().m_7640_());
        }
        if (killer == null && victim.m_21188_() instanceof ServerPlayer lastHurtByPlayer) {
            killer = lastHurtByPlayer;
        }
        if (killer == null) {
            UUID lastAttackerId = lastAttackerByVictim.get(victim.m_20148_());
            long lastHit = lastDamageTime.getOrDefault(victim.m_20148_(), 0L);
            if (lastAttackerId != null && victim.m_9236_().m_46467_() - lastHit <= 100L && victim.m_20194_() != null) {
                killer = victim.m_20194_().m_6846_().m_11259_(lastAttackerId);
            }
        }
        return killer;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only player deaths where m_5776_ is false are handled.
        if (!(event.getEntity() instanceof Player victim) || victim.m_9236_().m_5776_()) return;

        ServerPlayer killer = resolveKiller(event, victim);
        // The record is cleared whatever the outcome, so a stale attacker cannot be credited
        // later.
        lastAttackerByVictim.remove(victim.m_20148_());
        // Quick_fix needs a resolved killer who is not the victim, is not allied with them and has
        // the perk.
        if (killer == null || killer.m_20148_().equals(victim.m_20148_())
                || CodTeamManager.areAllied(killer.m_20148_(), victim.m_20148_())
                || !getData(killer).hasPerk("quick_fix")) {
            return;
        }

        // Opens the window from now plus the configured duration, clears both plate cooldowns so a
        // plate can go in at once, and starts healing to full.
        quickFixUntil.put(killer.m_20148_(), killer.m_9236_().m_46467_() + Config.QUICK_FIX_DURATION_TICKS.get());
        killer.m_36335_().m_41527_(ModItems.ARMOR_PLATE.get());
        getData(killer).setArmorCooldown(0);
        quickFixHealingPlayers.add(killer.m_20148_());
        killer.m_213846_(Component.m_237113_("БЫСТРОЕ РЕШЕНИЕ АКТИВИРОВАНО — 5 секунд")
                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_()) return;
        long until = grenadierDebuffUntil.getOrDefault(player.m_20148_(), 0L);
        // Example: a heal of 4 during the debuff becomes 1.
        if (until > player.m_9236_().m_46467_()) {
            event.setAmount(event.getAmount() * 0.25F);
        }
    }

    /**
     * First highlights the victim for scout or specialist attackers, for any living victim. For
     * player victims it then applies the grenadier debuff, records time and attacker, sends the
     * direction indicator and absorbs damage into armor.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        Entity attacker = event.getSource().m_7639_();

        // Разведчик (Scout) — подсвечивает жертву при атаке
        // Игрока с Ghost может подсветить только специалист.
        if (attacker instanceof Player attackerPlayer
                && !attackerPlayer.m_9236_().m_5776_()
                && (getData(attackerPlayer).hasPerk("scout")
                || getData(attackerPlayer).isSpecialist())) {
            boolean attackerIsSpecialist = getData(attackerPlayer).isSpecialist();
            boolean targetHasGhost = entity instanceof Player targetPlayer
                    && getData(targetPlayer).hasPerk("ghost");
            if (attackerIsSpecialist || !targetHasGhost) {
                sendHighlightToTeam(attackerPlayer, Collections.singletonList(entity.m_19879_()));
            }
        }

        if (entity instanceof Player player) {
            if (player.m_9236_().m_5776_()) return;

            // The debuff needs damage carrying the DamageTypeTags.f_268415_ tag from a non-allied
            // other player who has grenadier.
            if (event.getSource().m_269533_(DamageTypeTags.f_268415_)
                    && attacker instanceof Player grenadier
                    && !grenadier.m_20148_().equals(player.m_20148_())
                    && !CodTeamManager.areAllied(grenadier.m_20148_(), player.m_20148_())
                    && getData(grenadier).hasPerk("grenadier")) {
                grenadierDebuffUntil.put(player.m_20148_(), player.m_9236_().m_46467_() + GRENADIER_DEBUFF_DURATION_TICKS);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, GRENADIER_DEBUFF_DURATION_TICKS, 1, false, false, false));
            }

            // Recorded before the damage-type filter, so damage that skips armor still resets the
            // medic delay.
            lastDamageTime.put(player.m_20148_(), player.m_9236_().m_46467_());
            PlayerArmorData data = getData(player);
            // Falls back to the source's m_7640_ entity when m_7639_ does not resolve to a player.
            ServerPlayer attackingPlayer = resolveAttackingPlayer(attacker);
            if (attackingPlayer == null) {
                attackingPlayer = resolveAttackingPlayer(event.getSource().m_7640_());
            }
            if (attackingPlayer != null && !attackingPlayer.m_20148_().equals(player.m_20148_())) {
                lastAttackerByVictim.put(player.m_20148_(), attackingPlayer.m_20148_());
            }

            // Индикатор направления урона для пострадавшего
            if (attacker != null && !player.m_9236_().m_5776_()) {
                ModMessages.sendToPlayer(new DamagePacket(attacker.m_20182_()), (ServerPlayer) player);
            }

            // These damage types return here and never touch armor health.
            String type = event.getSource().m_19385_();
            if (type.equals("fall") || type.equals("inWall") || type.equals("onFire") ||
                    type.equals("lava") || type.equals("drown") || type.equals("starve") ||
                    type.equals("magic") || type.equals("wither") || type.equals("fellOutOfWorld")) return;

            // Example: armor 6 and damage 10 leaves armor 0 and 4 damage passes through; damage 3
            // leaves armor 3 and 0 passes through. Equal values take the breaking branch: armor 0
            // and 0 damage passes.
            if (isWearingBodyArmor(player) && data.getArmorHealth() > 0) {
                float dmg = event.getAmount();
                float arm = data.getArmorHealth();
                ServerPlayer victim = (ServerPlayer) player;

                if (dmg >= arm) {
                    data.setArmorHealth(0);
                    event.setAmount(dmg - arm);
                    sendArmorHitMarker(attacker, true, data.isTempered());
                    playArmorImpactSound(victim, attacker, ModSounds.ARMOR_BREAK.get(), 1.0F, true);
                } else {
                    data.setArmorHealth(remainingArmorHealth(arm, dmg));
                    event.setAmount(0);
                    sendArmorHitMarker(attacker, false, data.isTempered());
                    playArmorImpactSound(victim, attacker, ModSounds.ARMOR_HIT.get(), 1.0F, false);
                }
                sync(player);
            }
        }
    }

    /**
     * Only an attacker that is itself a server player gets the marker.
     */
    private static void sendArmorHitMarker(Entity attacker, boolean armorCracked, boolean targetTempered) {
        if (attacker instanceof ServerPlayer attackerPlayer) {
            ModMessages.sendToPlayer(new ArmorHitPacket(armorCracked, targetTempered), attackerPlayer);
        }
    }

    /**
     * Plays the sound in the world at the victim at volume 2.0 and also sends the player attacker
     * a packet saying whether the armor cracked.
     */
    private static void playArmorImpactSound(ServerPlayer victim, Entity attacker, SoundEvent sound, float pitch, boolean armorCracked) {
        ServerPlayer attackerPlayer = attacker instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        victim.m_9236_().m_6263_(attackerPlayer, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), sound, SoundSource.PLAYERS, 2.0F, pitch);
        if (attackerPlayer != null) {
            ModMessages.sendToPlayer(new ArmorImpactSoundPacket(armorCracked), attackerPlayer);
        }
    }

    private static float remainingArmorHealth(float arm, float dmg) { return arm - dmg; }

    /**
     * Climber or specialist halves the fall distance, for example 10 becomes 5.
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (getData(player).hasPerk("climber") || getData(player).isSpecialist()) {
                event.setDistance(event.getDistance() * 0.5f);
            }
        }
    }

    /**
     * Order matters: load the saved data, reconcile it with the worn armor item, save the result,
     * then sync.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        loadPersistentData(player);
        updateArmorBinding(player, getData(player));
        savePersistentData(player);
        if (player instanceof ServerPlayer serverPlayer) sync(serverPlayer);
    }

    /**
     * Saves first, then drops every cached entry, so the next login reloads from persistent data.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        savePersistentData(player);
        UUID playerId = player.m_20148_();
        playerDataMap.remove(playerId);
        stimHealingPlayers.remove(playerId);
        quickFixHealingPlayers.remove(playerId);
        quickFixUntil.remove(playerId);
        grenadierDebuffUntil.remove(playerId);
        lastDamageTime.remove(playerId);
        lastAttackerByVictim.remove(playerId);
    }

    /**
     * Removes all per-player entries for the UUID. On death the player starts from cleared data;
     * otherwise a copy of the old data is cached, and if there was none, getData later creates
     * empty data.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        UUID playerId = event.getEntity().m_20148_();
        PlayerArmorData oldData = playerDataMap.get(playerId);
        playerDataMap.remove(playerId);
        stimHealingPlayers.remove(playerId);
        quickFixHealingPlayers.remove(playerId);
        quickFixUntil.remove(playerId);
        grenadierDebuffUntil.remove(playerId);
        lastDamageTime.remove(playerId);
        lastAttackerByVictim.remove(playerId);

        if (event.isWasDeath()) {
            getData(event.getEntity()).clearForArmorChange();
            savePersistentData(event.getEntity());
            sync(event.getEntity());
        } else if (oldData != null) {
            PlayerArmorData copied = new PlayerArmorData();
            copied.copyFrom(oldData);
            playerDataMap.put(playerId, copied);
            savePersistentData(event.getEntity());
            sync(event.getEntity());
        }
    }
}
