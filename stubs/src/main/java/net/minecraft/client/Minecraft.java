// Stand-in for Minecraft's client (stubs/): the local player and level, options, font, window, screens, and
// the frames the host's part draws: a gui frame (vanilla overlays behind RenderGuiOverlayEvent.Pre, registered
// overlays in place, then RenderGuiEvent.Post and the open screen), a level frame and a client tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen screen;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final List<NamedGuiOverlay> guiOverlays = new ArrayList<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();
    public final List<ResourceLocation> additionalModels = new ArrayList<>();
    private final Window window = new Window(640, 360);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public Minecraft() {
        instance = this;
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) guiOverlays.add(overlay.type());
    }

    public static Minecraft m_91087_() { return instance; }

    public Window m_91268_() { return window; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    public RenderBuffers m_91269_() { return renderBuffers; }

    public EntityModelSet m_167973_() { return entityModels; }

    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

    /**
     * Only stores and initialises the new screen. Minecraft's version also calls removed on the
     * old screen and may replace a null screen with the title or death screen.
     */
    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.m_85445_(), window.m_85446_());
    }

    public ServerPlayer joinServer(MinecraftServer server, String name) {
        ServerPlayer player = server.createPlayer(name);
        f_91073_ = new ClientLevel(server.overworld());
        f_91074_ = new LocalPlayer(f_91073_, player);
        screen = null;
        return server.logIn(player);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T> blockEntityRenderer(BlockEntityType<T> type) {
        BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) blockEntityRenderers.get(type);
        return provider == null ? null : provider.m_173570_(new BlockEntityRendererProvider.Context(blockRenderer));
    }

    public GuiGraphics renderGuiFrame() {
        GuiGraphics graphics = new GuiGraphics();
        ForgeGui gui = new ForgeGui();
        for (NamedGuiOverlay overlay : guiOverlays) {
            boolean vanilla = overlay.id().getNamespace().equals("minecraft");
            // Only minecraft-namespace overlays get a cancellable Pre event, and no overlay gets a
            // Post event, while Forge's gui fires both around every overlay.
            if (vanilla && MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, overlay))) continue;
            graphics.overlays.add(overlay.id());
            overlay.overlay().render(gui, graphics, 1.0F, window.m_85445_(), window.m_85446_());
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        // The screen gets the mouse at 0, 0, not the real cursor position.
        if (screen != null) screen.m_88315_(graphics, 0, 0, 1.0F);
        return graphics;
    }

    public void renderLevelFrame() {
        // Only the AFTER_PARTICLES stage is posted, while the real client posts every level render
        // stage each frame.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), 1.0F));
    }

    /**
     * Nothing runs between the START and END events, while the real client ticks its level and
     * player in between.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
