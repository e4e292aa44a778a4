/*
 * Tests the config round trip by running the stub loader against a temporary game directory and
 * then reading the TOML file it wrote. The first test expects a fresh start to write default
 * values and comments, and GeneralConfig's static fields to hold the same defaults. The second
 * test edits the file and starts again. It expects the valid edits to come back through
 * GeneralConfig and an out-of-range curve to be reset.
 */
package com.lanvolor.armorcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmorCurveTest {
	@TempDir
	Path gameDir;

	private CommentedFileConfig start() throws Exception {
		// Each call is a full load that saves corrected values to disk, so the file is opened only
		// after it returns.
		ModLoader.main(new String[] { gameDir.toString() });
		CommentedFileConfig file = CommentedFileConfig.builder(gameDir.resolve("config/armorcurve-common.toml")).sync().build();
		file.load();
		return file;
	}

	@Test
	void firstStartWritesDefaults() throws Exception {
		CommentedFileConfig file = start();
		assertEquals(false, file.get("debug"));
		assertEquals(1, (int) file.get("unarmoredMob.curve"));
		assertEquals(0.5, file.get("armoredMob.suddenDeathMult"), 0);
		assertEquals(8, (int) file.get("armoredMob.degradation.weightChest"));
		assertEquals(1.0, file.get("player.enchMult"), 0);
		assertEquals(1.0, file.get("player.degradation.degradeBoots"), 0);
		assertEquals("Weight of chestplate durability in degradation calculation. You don't usually need to change this.",
				file.getComment("player.degradation.weightChest"));
		assertEquals(false, GeneralConfig.debug);
		assertEquals(0.5, GeneralConfig.suddenDeathDividerArmored, 0);
		assertEquals(8, GeneralConfig.chestplateDegradeWeightPlayer);
	}

	@Test
	void editedFileIsReadBackAndOutOfRangeGoesToDefault() throws Exception {
		CommentedFileConfig file = start();
		file.set("debug", true);
		file.set("unarmoredMob.armorMult", 2.5);
		// The test expects 7 to lie outside the allowed curve range, so the restart should put
		// back the default 1 both in GeneralConfig and on disk.
		file.set("armoredMob.curve", 7);
		file.set("armoredMob.degradation.weightHelm", 5);
		file.set("player.curve", 2);
		file.set("player.degradation.degradeBoots", 0.25);
		file.save();
		// Starting again is the only reload there is; the file returned here holds what the loader
		// saved after correcting the edits.
		file = start();
		assertEquals(true, GeneralConfig.debug);
		assertEquals(2.5, GeneralConfig.armorMultiplierUnarmored, 0);
		assertEquals(5, GeneralConfig.helmetDegradeWeightArmored);
		assertEquals(2, GeneralConfig.curvePlayer);
		assertEquals(0.25, GeneralConfig.bootsDegradeDurabilityPlayer, 0);
		assertEquals(1, GeneralConfig.curveArmored);
		assertEquals(1, (int) file.get("armoredMob.curve"));
	}
}
