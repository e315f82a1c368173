// Stand-in for Forge's mod loading: reads META-INF/mods.toml, makes each @Mod class
// and registers that mod's @Mod.EventBusSubscriber classes for the side that runs.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ModLoader {

    /** Returns the @Mod instances of the mods that META-INF/mods.toml names. */
    public static List<Object> load(MinecraftForge.EventBus bus, Dist side) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        List<Object> mods = new ArrayList<>();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        while (modId.find()) {
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) mods.add(type.getConstructor().newInstance());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Always registers on the given bus, whereas Forge's EventBusSubscriber also has a
                // bus setting that can send the class to the mod bus instead.
                if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(side)) {
                    bus.register(type);
                }
            }
        }
        return mods;
    }
}
