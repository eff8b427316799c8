// The README example: the host's part of one short round of CodArmor on the stand-in host (stubs/).
import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.CodArmorMod;
import com.example.codarmormod.ModItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandInLoader;

public final class CodArmorExample {
    private CodArmorExample() {}

    public static void main(String[] args) throws Exception {
        // Loads CodArmorMod for the client dist with the run folder, before any mod item below is
        // looked up.
        StandInLoader.load(CodArmorMod.class, Dist.CLIENT, Path.of("run"));
        MinecraftServer server = new MinecraftServer();
        // Alice joins through the client, so she becomes its local player; Bob only logs in on the
        // server.
        ServerPlayer alice = Minecraft.m_91087_().joinServer(server, "Alice");
        ServerPlayer bob = server.logIn("Bob");
        // Placing Bob 3 blocks along x gives his hit a source position away from Alice.
        bob.setPosition(3, 0, 0);

        alice.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.BODY_ARMOR.get()));
        alice.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ARMOR_PLATE.get(), 2));
        // The two plates in hand allow two uses, with 60 server ticks after each use before the
        // next.
        for (int plate = 0; plate < 2; plate++) {
            alice.useItem(InteractionHand.MAIN_HAND);
            for (int tick = 0; tick < 60; tick++) server.tick();
        }

        // Armour health is read before and after the hit, so the two printed values show what
        // Bob's 15 points of damage did to it.
        float before = ArmorGameHandler.getData(alice).getArmorHealth();
        alice.hurt(new DamageSource("player", bob), 15.0F);
        System.out.printf("Alice's armour: %.1f before Bob's hit, %.1f after; her health %.1f%n",
                before, ArmorGameHandler.getData(alice).getArmorHealth(), alice.m_21223_());
        // For each logged-in player, this prints the system messages they got and the distinct
        // class names of packets queued for their client.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            System.out.println(player.m_36316_().getName() + " was told: "
                    + player.systemMessages.stream().map(Component::getString).toList()
                    + "; packets for a remote client: "
                    + player.receivedMessages.stream().map(message -> message.getClass().getSimpleName()).distinct().toList());
        }
    }
}
