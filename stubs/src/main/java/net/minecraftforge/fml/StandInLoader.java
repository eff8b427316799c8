// Stand-in for FML's mod loading (stubs/): loads one @Mod class for a Dist as Forge would: constructs it,
// registers the @Mod.EventBusSubscriber classes beside it, fires registration in the game's order, common
// setup and, on the client, client setup and the model, renderer and overlay registration events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    private StandInLoader() {}

    public static void load(Class<?> modClass, Dist dist, Path gameDirectory) throws ReflectiveOperationException, IOException, URISyntaxException {
        FMLEnvironment.dist = dist;
        Minecraft minecraft = dist == Dist.CLIENT ? new Minecraft() : null;
        String modid = modClass.getAnnotation(Mod.class).value();
        EventBus modBus = new EventBus();
        ModLoadingContext.get().activeModId = modid;
        ModLoadingContext.get().configDirectory = gameDirectory.resolve("config");
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        modClass.getConstructor().newInstance();

        // Only classes in the mod class's package and its subpackages are scanned, whereas Forge
        // finds subscribers anywhere in the mod file.
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modid)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }

        // Only these six registries get a RegisterEvent, in this order, whereas Forge fires one
        // for every registry.
        for (var key : List.of(ForgeRegistries.BLOCKS.getRegistryKey(), ForgeRegistries.ITEMS.getRegistryKey(),
                ForgeRegistries.SOUND_EVENTS.getRegistryKey(), ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey(),
                ForgeRegistries.MENU_TYPES.getRegistryKey(), Registries.f_279569_)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new FMLCommonSetupEvent());
        if (minecraft != null) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.m_167973_().layers));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.blockEntityRenderers));
            modBus.post(new ModelEvent.RegisterAdditional(minecraft.additionalModels));
            modBus.post(new RegisterGuiOverlaysEvent(modid, minecraft.guiOverlays));
        }
    }

    private static List<Class<?>> classesBeside(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        String packagePath = modClass.getPackageName().replace('.', '/');
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(packagePath))) {
            Path base = root;
            names = files.map(file -> base.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .sorted()
                    .toList();
        }
        ClassLoader loader = modClass.getClassLoader();
        List<Class<?>> classes = new java.util.ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }
}
