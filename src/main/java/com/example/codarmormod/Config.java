/*
 * Declares the mod's Forge configuration as two specs: a client spec with HUD placement and
 * display toggles under a "hud" section, and a server spec with balance numbers under a "balance"
 * section. Each setting is a final static handle assigned in the static initializer, which can use
 * the builders because static fields initialize in textual order and both builders are declared
 * above it. Code reads a setting through its handle, and the handle only returns a loaded value
 * once its spec has been loaded.
 */
package com.example.codarmormod;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    private Config() {
    }

    // --- CLIENT SPECIFICATION ---
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec CLIENT_SPEC;

    /**
     * Both offsets accept 0 to 1000; the defaults place the HUD at x 10, y 35.
     */
    public static final ForgeConfigSpec.IntValue HUD_X_OFFSET;
    public static final ForgeConfigSpec.IntValue HUD_Y_OFFSET;
    public static final ForgeConfigSpec.BooleanValue SHOW_HUNGER;
    public static final ForgeConfigSpec.BooleanValue SHOW_TEAMMATES;
    public static final ForgeConfigSpec.BooleanValue CUSTOM_HOTBAR;

    // --- SERVER SPECIFICATION ---
    private static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Server values are the gameplay balance numbers, grouped apart from client-only display
     * settings.
     */
    public static final ForgeConfigSpec SERVER_SPEC;

    public static final ForgeConfigSpec.DoubleValue MAX_ARMOR_HEALTH;
    public static final ForgeConfigSpec.DoubleValue ARMOR_HP_PER_PLATE;
    public static final ForgeConfigSpec.IntValue MAX_ACTIVE_PERKS;
    public static final ForgeConfigSpec.IntValue PLATE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue UAV_SCAN_RANGE;
    public static final ForgeConfigSpec.DoubleValue STIM_HEAL_PER_TICK;
    public static final ForgeConfigSpec.IntValue QUICK_FIX_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue QUICK_FIX_HEAL_PER_TICK;

    static {
        // Keys defined between push and pop are stored under the hud section of the client config
        // file.
        CLIENT_BUILDER.push("hud");
        HUD_X_OFFSET = CLIENT_BUILDER
                .comment("X offset for the tactical HUD")
                .defineInRange("hudXOffset", 10, 0, 1000);

        HUD_Y_OFFSET = CLIENT_BUILDER
                .comment("Y offset for the tactical HUD")
                .defineInRange("hudYOffset", 35, 0, 1000);

        SHOW_HUNGER = CLIENT_BUILDER
                .comment("Show hunger bar in the tactical HUD")
                .define("showHunger", true);

        SHOW_TEAMMATES = CLIENT_BUILDER
                .comment("Show teammates cards in the tactical HUD")
                .define("showTeammates", true);

        CUSTOM_HOTBAR = CLIENT_BUILDER
                .comment("Use custom styled hotbar")
                .define("customHotbar", true);
        // The section is closed before build so the spec is finished with the section stack
        // balanced.
        CLIENT_BUILDER.pop();
        CLIENT_SPEC = CLIENT_BUILDER.build();

        SERVER_BUILDER.push("balance");
        MAX_ARMOR_HEALTH = SERVER_BUILDER
                .comment("Maximum armor health for a player wearing the body armor")
                .defineInRange("maxArmorHealth", 30.0D, 1.0D, 200.0D);

        // With the defaults, a full armor bar of 30 equals three plates of 10 each.
        ARMOR_HP_PER_PLATE = SERVER_BUILDER
                .comment("Armor health restored by one armor plate")
                .defineInRange("armorHpPerPlate", 10.0D, 0.5D, 200.0D);

        MAX_ACTIVE_PERKS = SERVER_BUILDER
                .comment("Maximum number of normal perks a player can have at once")
                .defineInRange("maxActivePerks", 3, 1, 8);

        // The default of 50 ticks is 2.5 seconds; the maximum of 1200 ticks is one minute.
        PLATE_COOLDOWN_TICKS = SERVER_BUILDER
                .comment("Armor plate cooldown in ticks (20 ticks = 1 second)")
                .defineInRange("plateCooldownTicks", 50, 0, 1200);

        UAV_SCAN_RANGE = SERVER_BUILDER
                .comment("UAV scan radius in blocks")
                .defineInRange("uavScanRange", 64, 8, 256);

        STIM_HEAL_PER_TICK = SERVER_BUILDER
                .comment("Health restored by the Stimshot every tick while healing")
                .defineInRange("stimHealPerTick", 0.5D, 0.05D, 20.0D);

        // The default of 100 ticks is 5 seconds.
        QUICK_FIX_DURATION_TICKS = SERVER_BUILDER
                .comment("Quick Fix active duration in ticks (20 ticks = 1 second)")
                .defineInRange("quickFixDurationTicks", 100, 1, 1200);

        // With the defaults, 50 ticks times 0.25 gives 12.5 ticks; the lower bound 0.01 keeps the
        // multiplier above zero.
        QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER = SERVER_BUILDER
                .comment("Quick Fix plate cooldown multiplier; 0.25 means 25 percent of normal cooldown")
                .defineInRange("quickFixPlateCooldownMultiplier", 0.25D, 0.01D, 1.0D);

        // At the default 0.5 per tick over the default 100 ticks, this adds up to 50 health.
        QUICK_FIX_HEAL_PER_TICK = SERVER_BUILDER
                .comment("Health restored by Quick Fix every tick")
                .defineInRange("quickFixHealPerTick", 0.5D, 0.05D, 20.0D);
        SERVER_BUILDER.pop();
        SERVER_SPEC = SERVER_BUILDER.build();
    }
}
