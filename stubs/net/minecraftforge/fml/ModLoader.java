// Stand-in for Minecraft Forge: loads the mods on the class path, then loads their config files from the game directory.
// No file watcher and no other events: starting again after an edit is the reload.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoader {
	public static void main(String[] args) throws Exception {
		Path gameDir = Paths.get(args.length > 0 ? args[0] : "");
		ClassLoader loader = ModLoader.class.getClassLoader();
		for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			Path root = Paths.get(modsToml.toURI()).getParent().getParent();
			List<Class<?>> classes = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
				}
			}
			List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
			for (Config mod : mods)
				loadMod(mod.get("modId"), classes, gameDir);
		}
	}

	private static void loadMod(String modId, List<Class<?>> classes, Path gameDir) throws Exception {
		ModLoadingContext.context = new ModLoadingContext(modId);
		List<Method> subscribers = new ArrayList<>();
		for (Class<?> c : classes) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId))
				c.getDeclaredConstructor().newInstance();
			Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber == null || !subscriber.modid().equals(modId) || subscriber.bus() != Mod.EventBusSubscriber.Bus.MOD)
				continue;
			for (Method method : c.getDeclaredMethods()) {
				if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
					method.setAccessible(true);
					subscribers.add(method);
				}
			}
		}
		for (ModConfig config : ModLoadingContext.context.configs) {
			Path file = gameDir.resolve("config").resolve(config.getFileName());
			Files.createDirectories(file.getParent());
			try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
				data.load();
				config.getSpec().setConfig(data);
				data.save();
			}
			// Every static subscriber whose first parameter accepts this plain event is called
			// with it once per config. Forge instead posts a distinct loading event on the mod's
			// event bus.
			ModConfig.ModConfigEvent event = new ModConfig.ModConfigEvent(config);
			for (Method method : subscribers) {
				if (method.getParameterTypes()[0].isInstance(event))
					method.invoke(null, event);
			}
		}
	}
}
