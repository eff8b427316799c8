/*
 * Checks two consumables on ModFixture's server. The UAV plays squad or enemy sounds, warns
 * enemies and makes CLIENT highlight some entities, depending on squad, ghost perk and specialist
 * status. The stim speeds the player up and heals over time. Each test sets players up through
 * commands and fixture helpers, uses the item with use(), then advances ticks and reads cooldowns,
 * health, heard sounds and rendered entities.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class UavAndStimTest extends ModFixture {

    @Test
    void uavMarksEnemiesButNotAlliesOrGhostsForTheSquad() throws CommandSyntaxException {
        ServerPlayer cara = server.logIn("Cara" + name(alice));
        // The invite and accept put alice in cara's squad, so alice hears the friendly UAV sound
        // while bob hears the enemy one.
        run(cara, "/codteam invite " + name(alice));
        run(alice, "/codteam accept");
        wear(bob);
        use(bob, ModItems.GHOST_PERK.get(), 1);
        LivingEntity mob = new LivingEntity(server.overworld());
        mob.setPosition(5, 0, 5);
        server.overworld().addFreshEntity(mob);

        ItemStack uav = use(cara, ModItems.UAV_ITEM.get(), 1);
        assertTrue(uav.m_41619_());
        // The UAV cooldown is 11 ticks. A second use inside it plays nothing, and after tick(11)
        // the item works again.
        assertEquals(11, cara.m_36335_().ticksLeft(ModItems.UAV_ITEM.get()));
        assertEquals(List.of(ModSounds.UAV_FRIENDLY.get()), alice.heardSounds);
        assertEquals(List.of(ModSounds.UAV_FRIENDLY.get()), cara.heardSounds);
        assertEquals(List.of(ModSounds.UAV_ENEMY.get()), bob.heardSounds);
        assertTrue(told(bob).contains("<WARZONE> ВРАЖЕСКИЙ БПЛА АКТИВЕН В ВАШЕМ РАЙОНЕ"));
        CLIENT.m_91290_().rendered.clear();
        CLIENT.renderLevelFrame();
        // Only the mob is highlighted: alice is a squadmate and bob carries the ghost perk.
        assertEquals(List.of(mob), CLIENT.m_91290_().rendered);

        use(cara, ModItems.UAV_ITEM.get(), 1);
        assertEquals(1, cara.heardSounds.size());
        tick(11);
        // With specialist set, the next UAV reveals bob despite his ghost perk.
        ArmorGameHandler.getData(cara).setSpecialist(true);
        use(cara, ModItems.UAV_ITEM.get(), 1);
        CLIENT.m_91290_().rendered.clear();
        CLIENT.renderLevelFrame();
        assertTrue(CLIENT.m_91290_().rendered.contains(bob));
    }

    @Test
    void stimshotSpeedsUpAndHealsUntilFullHealth() {
        alice.hurt(new DamageSource("player", bob), 10.0F);
        ItemStack stims = use(alice, ModItems.STIM.get(), 2);
        assertEquals(1, stims.m_41613_());
        assertTrue(alice.effects().stream().anyMatch(effect -> effect.effect() == MobEffects.f_19596_));
        assertEquals(54, alice.m_36335_().ticksLeft(ModItems.STIM.get()));
        assertTrue(server.overworld().sounds.stream().map(Level.PlayedSound::sound).anyMatch(ModSounds.STIM_USE.get()::equals));
        tick(5);
        // Five ticks into the 54-tick cooldown, a second use leaves the stim count at 1.
        alice.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, stims.m_41613_());
        tick(5);
        // After 10 damage, health reads 15 ten ticks after the use and 20 after thirty, which is
        // full.
        assertEquals(15.0F, alice.m_21223_());
        tick(20);
        assertEquals(20.0F, alice.m_21223_());
    }
}
