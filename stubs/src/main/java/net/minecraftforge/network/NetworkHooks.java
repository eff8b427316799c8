// Stand-in for Forge's NetworkHooks (stubs/): opens the server menu and, for the local client, its client
// menu (made by the MenuType from the extra data) and the screen MenuScreens registered for that type.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {}

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int containerId = player.nextContainerId();
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        // Unlike Forge, the previous menu is not closed and no packet is sent.
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null || !minecraft.f_91074_.m_20148_().equals(player.m_20148_())) return;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(containerId, minecraft.f_91074_.m_150109_(), buffer);
        minecraft.f_91074_.f_36096_ = clientMenu;
        minecraft.m_91152_(MenuScreens.create(menu.m_6772_(), clientMenu, minecraft.f_91074_.m_150109_(), provider.m_5446_()));
    }
}
