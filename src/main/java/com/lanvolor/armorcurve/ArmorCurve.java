/*
 * Declares the armorcurve mod, whose constructor registers the GeneralConfig spec as its common
 * config.
 */
package com.lanvolor.armorcurve;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("armorcurve")
public class ArmorCurve {
	public ArmorCurve() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GeneralConfig.specs);
	}
}
