/*
 * Tests body armour as a damage sponge and the armour plate that refills it. Each test drives a
 * ModFixture server with Alice and Bob and reads each player's PlayerArmorData through
 * ArmorGameHandler.getData. Damage comes from hurt and fall, and plates come from useItem or a
 * UsePlatePacket. Results are read back from the data, the player's m_21223_ value, the client's
 * recorded sounds and a freshly rendered GUI frame. The last test follows armour state across
 * unequipping, re-equipping, relogging and both kinds of respawn.
 */
package com.example.codarmormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.codarmormod.network.DamagePacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.UsePlatePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ArmorTest extends ModFixture {

    private PlayerArmorData data(ServerPlayer player) {
        return ArmorGameHandler.getData(player);
    }

    private boolean clientPlayed(net.minecraft.sounds.SoundEvent sound) {
        // Scans every sound the client level f_91073_ has recorded so far, so a sound played by
        // any earlier step in the same test also counts as a match.
        return CLIENT.f_91073_.sounds.stream().map(Level.PlayedSound::sound).anyMatch(sound::equals);
    }

    private boolean frameShows(String texture) {
        // Renders a new GUI frame on each call and looks for a blit of the given path under the
        // codmod namespace.
        return CLIENT.renderGuiFrame().blits.stream().anyMatch(b -> b.texture().equals(new ResourceLocation("codmod", texture)));
    }

    @Test
    void bodyArmourSoaksHitsUntilItBreaks() {
        wear(bob);
        data(bob).setArmorHealth(20.0F);
        // Worked numbers: 20 armour minus a 15-point hit leaves 5, and m_21223_ stays at 20
        // because the armour takes the whole hit.
        bob.hurt(new DamageSource("player", alice), 15.0F);
        assertEquals(5.0F, data(bob).getArmorHealth());
        assertEquals(20.0F, bob.m_21223_());
        assertTrue(frameShows("textures/gui/hit_armor.png"));
        assertTrue(clientPlayed(ModSounds.ARMOR_HIT.get()));
        assertEquals(1, bob.received(DamagePacket.class).size());

        // This 8-point hit is larger than the 5 armour left, so 5 is soaked and armour reaches 0.
        // The remaining 3 comes off m_21223_, taking it from 20 to 17.
        bob.hurt(new DamageSource("player", alice), 8.0F);
        assertEquals(0.0F, data(bob).getArmorHealth());
        assertEquals(17.0F, bob.m_21223_());
        assertTrue(frameShows("textures/gui/crack_armor.png"));
        assertTrue(clientPlayed(ModSounds.ARMOR_BREAK.get()));
    }

    @Test
    void fallDamageAndBareBodiesAreNotSoaked() {
        wear(bob);
        data(bob).setArmorHealth(20.0F);
        // A 10-block fall takes m_21223_ from 20 to 13 yet leaves armour at 20, so falls are not
        // soaked.
        bob.fall(10.0F);
        assertEquals(20.0F, data(bob).getArmorHealth());
        assertEquals(13.0F, bob.m_21223_());

        // Alice wears no vest here, so Bob's 5-point hit lands in full, 20 to 15.
        alice.hurt(new DamageSource("player", bob), 5.0F);
        assertEquals(15.0F, alice.m_21223_());
    }

    @Test
    void plateAddsArmourThenWaitsForItsCooldown() {
        wear(alice);
        ItemStack plates = new ItemStack(ModItems.ARMOR_PLATE.get(), 3);
        alice.setItemSlot(EquipmentSlot.OFFHAND, plates);
        // The first plate from the off hand raises armour from 0 to 10, takes one plate from the
        // stack and starts a 50-tick cooldown.
        alice.useItem(InteractionHand.OFF_HAND);
        assertEquals(10.0F, data(alice).getArmorHealth());
        assertEquals(2, plates.m_41613_());
        assertEquals(50, alice.m_36335_().ticksLeft(ModItems.ARMOR_PLATE.get()));

        // A second use during the cooldown changes nothing. After 50 server ticks, the packet
        // route adds another 10 and consumes a second plate.
        alice.useItem(InteractionHand.OFF_HAND);
        assertEquals(10.0F, data(alice).getArmorHealth());
        tick(50);
        ModMessages.sendToServer(new UsePlatePacket());
        assertEquals(20.0F, data(alice).getArmorHealth());
        assertEquals(1, plates.m_41613_());
    }

    @Test
    void plateIsRefusedAtFullArmourOrWithoutArmour() {
        // Without a worn vest the plate is refused and both stay in the stack. With armour already
        // at 30, it is refused again.
        ItemStack plates = use(alice, ModItems.ARMOR_PLATE.get(), 2);
        assertEquals(2, plates.m_41613_());
        wear(alice);
        data(alice).setArmorHealth(30.0F);
        alice.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, plates.m_41613_());
    }

    @Test
    void sprinterShortensThePlateCooldown() {
        wear(alice);
        data(alice).addPerk("sprinter");
        use(alice, ModItems.ARMOR_PLATE.get(), 1);
        // With the sprinter perk, the cooldown starts at 40 ticks rather than the 50 seen without
        // it.
        assertEquals(40, alice.m_36335_().ticksLeft(ModItems.ARMOR_PLATE.get()));
    }

    @Test
    void armourStateStaysWithTheVestItWasEarnedIn() {
        ItemStack first = wear(alice);
        use(alice, ModItems.MEDIC_PERK.get(), 1);
        use(alice, ModItems.ARMOR_PLATE.get(), 1);

        // After the chest slot is emptied and the server ticks once, the data shows no perk and no
        // armour. A fresh vest also starts empty, while putting the first vest back restores its
        // medic perk and 10 armour.
        alice.setItemSlot(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(1);
        assertFalse(data(alice).hasPerk("medic"));
        assertEquals(0.0F, data(alice).getArmorHealth());

        wear(alice);
        assertFalse(data(alice).hasPerk("medic"));
        alice.setItemSlot(EquipmentSlot.CHEST, first);
        tick(1);
        assertTrue(data(alice).hasPerk("medic"));
        assertEquals(10.0F, data(alice).getArmorHealth());

        // Logging back in and respawn(back, false) both keep the perk and armour. After a 40-point
        // hit, respawn(travelled, true) yields a player with neither.
        server.logOut(alice);
        ServerPlayer back = server.logIn(name(alice));
        assertTrue(data(back).hasPerk("medic"));
        assertEquals(10.0F, data(back).getArmorHealth());

        ServerPlayer travelled = server.respawn(back, false);
        assertTrue(data(travelled).hasPerk("medic"));
        assertEquals(10.0F, data(travelled).getArmorHealth());

        travelled.hurt(new DamageSource("player", bob), 40.0F);
        ServerPlayer reborn = server.respawn(travelled, true);
        assertFalse(data(reborn).hasPerk("medic"));
        assertEquals(0.0F, data(reborn).getArmorHealth());
    }
}
