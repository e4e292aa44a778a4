// Stand-in for Minecraft Forge: what the mod being constructed registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	static ModLoadingContext context;
	private final String modId;
	final List<ModConfig> configs = new ArrayList<>();

	ModLoadingContext(String modId) {
		this.modId = modId;
	}

	public static ModLoadingContext get() {
		return context;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		// This only records the config, whereas Forge attaches it to the active mod container.
		configs.add(new ModConfig(type, spec, modId));
	}
}
