/*
 * Declares this mod's Forge config and keeps plain static copies of its values. A nested Settings
 * class builds the spec in three sections: unarmoredMob, armoredMob and player. Only the
 * armoredMob and player sections carry the nested degradation subsection. A static initializer
 * builds the spec together with its Settings handles. When Forge fires a config event for this
 * spec, bakeConfig copies every handle's current value into the matching static field. Other code
 * can then read plain fields instead of calling get() on the handles.
 */
package com.lanvolor.armorcurve;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class GeneralConfig {
	/**
	 * Each static field starts with the same default as its spec entry. Code that reads a field
	 * before the first config event sees these initial values. The first bakeConfig call
	 * overwrites them.
	 */
	public static boolean debug = false;
	//unarmored mobs
	public static int curveUnarmored = 1;
	public static double armorMultiplierUnarmored = 1;
	public static double enchEfficiencyUnarmored = 1;
	public static double suddenDeathToughnessUnarmored = 1;
	/**
	 * Default 0.5 matches the suddenDeathMult default. Per the spec's own comment, 0 means no
	 * reduction and 1 means a hard cap.
	 */
	public static double suddenDeathDividerUnarmored = 0.5;
	//armored mobs
	public static int curveArmored = 1;
	public static double armorMultiplierArmored = 1;
	public static double enchEfficiencyArmored = 1;
	public static double suddenDeathToughnessArmored = 1;
	public static double suddenDeathDividerArmored = 0.5;
	public static double helmetDegradeDurabilityArmored = 1;
	public static double chestplateDegradeDurabilityArmored = 1;
	public static double leggingsDegradeDurabilityArmored = 1;
	public static double bootsDegradeDurabilityArmored = 1;
	/**
	 * The four armored weight defaults 3, 8, 6 and 3 add up to 20. Each one may range from 0 to 20
	 * in the spec.
	 */
	public static int helmetDegradeWeightArmored = 3;
	public static int chestplateDegradeWeightArmored = 8;
	public static int leggingsDegradeWeightArmored = 6;
	public static int bootsDegradeWeightArmored = 3;
	//player configuration
	public static int curvePlayer = 1;
	public static double armorMultiplierPlayer = 1;
	public static double enchEfficiencyPlayer = 1;
	public static double suddenDeathToughnessPlayer = 1;
	public static double suddenDeathDividerPlayer = 0.5;
	public static double helmetDegradeDurabilityPlayer = 1;
	public static double chestplateDegradeDurabilityPlayer = 1;
	public static double leggingsDegradeDurabilityPlayer = 1;
	public static double bootsDegradeDurabilityPlayer = 1;

	public static int helmetDegradeWeightPlayer = 3;
	public static int chestplateDegradeWeightPlayer = 8;
	public static int leggingsDegradeWeightPlayer = 6;
	public static int bootsDegradeWeightPlayer = 3;
	
	/**
	 * The constant ordinals run VANILLA 0, LINEAR 1 and SIGMOID 2. This order matches the
	 * numbering given in the curve option's comment, so reordering the constants would break that
	 * correspondence.
	 */
	public enum ReductionType{
		VANILLA,
		LINEAR,
		SIGMOID
	}

	/**
	 * The spec is built once in the static block below. The event handler compares against this
	 * exact instance by reference to tell whether an event belongs to this config.
	 */
	public static final ForgeConfigSpec specs;
	public static final Settings setting;
	static {
		// configure passes the builder to the Settings constructor, so every entry is defined
		// first. It then builds the spec, returning the populated Settings on the left and the
		// finished spec on the right.
		final Pair<Settings, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Settings::new);
		specs = specPair.getRight();
		setting = specPair.getLeft();
	}

	/**
	 * Holds one typed handle per entry. Calling get() on a handle reads the value currently loaded
	 * into the spec. The push and pop order in the constructor decides the section path each entry
	 * is stored under.
	 */
	public static class Settings {
		public ForgeConfigSpec.BooleanValue debugOption;
		//unarmored mob config
		public ForgeConfigSpec.IntValue curveOptionUnarmored;
		public ForgeConfigSpec.DoubleValue armorMultiplierOptionUnarmored;
		public ForgeConfigSpec.DoubleValue enchEfficiencyOptionUnarmored;
		public ForgeConfigSpec.DoubleValue suddenDeathToughnessOptionUnarmored;
		public ForgeConfigSpec.DoubleValue suddenDeathDividerOptionUnarmored;
		//armored mob config
		public ForgeConfigSpec.IntValue curveOptionArmored;
		public ForgeConfigSpec.DoubleValue armorMultiplierOptionArmored;
		public ForgeConfigSpec.DoubleValue enchEfficiencyOptionArmored;
		public ForgeConfigSpec.DoubleValue suddenDeathToughnessOptionArmored;
		public ForgeConfigSpec.DoubleValue suddenDeathDividerOptionArmored;

		public ForgeConfigSpec.DoubleValue helmetDegradeDurabilityOptionArmored;
		public ForgeConfigSpec.DoubleValue chestplateDegradeDurabilityOptionArmored;
		public ForgeConfigSpec.DoubleValue leggingsDegradeDurabilityOptionArmored;
		public ForgeConfigSpec.DoubleValue bootsDegradeDurabilityOptionArmored;

		public ForgeConfigSpec.IntValue helmetDegradeWeightOptionArmored;
		public ForgeConfigSpec.IntValue chestplateDegradeWeightOptionArmored;
		public ForgeConfigSpec.IntValue leggingsDegradeWeightOptionArmored;
		public ForgeConfigSpec.IntValue bootsDegradeWeightOptionArmored;
		//player config
		public ForgeConfigSpec.IntValue curveOptionPlayer;
		public ForgeConfigSpec.DoubleValue armorMultiplierOptionPlayer;
		public ForgeConfigSpec.DoubleValue enchEfficiencyOptionPlayer;
		public ForgeConfigSpec.DoubleValue suddenDeathToughnessOptionPlayer;
		public ForgeConfigSpec.DoubleValue suddenDeathDividerOptionPlayer;

		public ForgeConfigSpec.DoubleValue helmetDegradeDurabilityOptionPlayer;
		public ForgeConfigSpec.DoubleValue chestplateDegradeDurabilityOptionPlayer;
		public ForgeConfigSpec.DoubleValue leggingsDegradeDurabilityOptionPlayer;
		public ForgeConfigSpec.DoubleValue bootsDegradeDurabilityOptionPlayer;

		public ForgeConfigSpec.IntValue helmetDegradeWeightOptionPlayer;
		public ForgeConfigSpec.IntValue chestplateDegradeWeightOptionPlayer;
		public ForgeConfigSpec.IntValue leggingsDegradeWeightOptionPlayer;
		public ForgeConfigSpec.IntValue bootsDegradeWeightOptionPlayer;

		/**
		 * Defines the entries in order, and every push must be matched by a pop. A mismatch would
		 * leave later entries nested under the wrong section.
		 */
		public Settings(ForgeConfigSpec.Builder builder) {
			debugOption = builder
					.comment("When enabled, will print out the damage and armor of each attack. For the curious.")
					.translation("armorcurve.debug")
					.define("debug", false);
			// The braces after each push only group that section's entries visually; they have no
			// effect on scope or paths.
			builder.push("unarmoredMob");
			{
				// The same key name "curve" appears in all three sections. The section path keeps
				// them apart as unarmoredMob.curve, armoredMob.curve and player.curve. The
				// translation keys, by contrast, are shared across all three sections.
				curveOptionUnarmored = builder
						.comment("Type of curve to use. 0 for vanilla, 1 for linear, 2 for sigmoid.")
						.translation("armorcurve.curve")
						.defineInRange("curve", 1, 0, 2);
				// The allowed range runs from 0 up to Double.MAX_VALUE, so the value has no
				// practical upper bound and only negative numbers fall outside it.
				armorMultiplierOptionUnarmored = builder
						.comment("How much to scale practical armor by.")
						.translation("armorcurve.armorMult")
						.defineInRange("armorMult", 1d, 0, Double.MAX_VALUE);
				enchEfficiencyOptionUnarmored = builder
						.comment("How much to scale enchantments by.")
						.translation("armorcurve.enchMult")
						.defineInRange("enchMult", 1d, 0, Double.MAX_VALUE);
				suddenDeathToughnessOptionUnarmored = builder
						.comment("How much to scale toughness for sudden death calculation.")
						.translation("armorcurve.suddenDeath")
						.defineInRange("suddenDeath", 1d, 0, Double.MAX_VALUE);
				suddenDeathDividerOptionUnarmored = builder
						.comment("How much damage exceeding the cap should be multiplied by. 0 is no reduction, 1 is hard cap.")
						.translation("armorcurve.suddenDeathMult")
						.defineInRange("suddenDeathMult", .5d, 0, Double.MAX_VALUE);
			}
			builder.pop();
			// Armored mobs get the same five entries as unarmored ones, plus a nested degradation
			// subsection. Its full paths look like armoredMob.degradation.weightHelm.
			builder.push("armoredMob");
			{
				curveOptionArmored = builder
						.comment("Type of curve to use. 0 for vanilla, 1 for linear, 2 for sigmoid.")
						.translation("armorcurve.curve")
						.defineInRange("curve", 1, 0, 2);
				armorMultiplierOptionArmored = builder
						.comment("How much to scale practical armor by.")
						.translation("armorcurve.armorMult")
						.defineInRange("armorMult", 1d, 0, Double.MAX_VALUE);
				enchEfficiencyOptionArmored = builder
						.comment("How much to scale enchantments by.")
						.translation("armorcurve.enchMult")
						.defineInRange("enchMult", 1d, 0, Double.MAX_VALUE);
				suddenDeathToughnessOptionArmored = builder
						.comment("How much to scale toughness for sudden death calculation.")
						.translation("armorcurve.suddenDeath")
						.defineInRange("suddenDeath", 1d, 0, Double.MAX_VALUE);
				suddenDeathDividerOptionArmored = builder
						.comment("How much damage exceeding the cap should be multiplied by. 0 is no reduction, 1 is hard cap.")
						.translation("armorcurve.suddenDeathMult")
						.defineInRange("suddenDeathMult", .5d, 0, Double.MAX_VALUE);
				builder.push("degradation");
				{
				// Weights are whole numbers from 0 to 20. The helmet default is 3, chestplate 8,
				// leggings 6 and boots 3.
				helmetDegradeWeightOptionArmored = builder
						.comment("Weight of helmet durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightHelm")
						.defineInRange("weightHelm", 3, 0, 20);
				chestplateDegradeWeightOptionArmored = builder
						.comment("Weight of chestplate durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightChest")
						.defineInRange("weightChest", 8, 0, 20);
				leggingsDegradeWeightOptionArmored = builder
						.comment("Weight of leggings durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightLegs")
						.defineInRange("weightLegs", 6, 0, 20);
				bootsDegradeWeightOptionArmored = builder
						.comment("Weight of boots durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightBoots")
						.defineInRange("weightBoots", 3, 0, 20);
				// The value is a fraction from 0 to 1, and the default of 1 is the top of that
				// range. Per its comment, 0 disables degradation for that piece.
				helmetDegradeDurabilityOptionArmored = builder
						.comment("Percentage of helmet damage at which it begins to degrade. Set to 0 to disable helmet degradation.")
						.translation("armorcurve.degradeHelm")
						.defineInRange("degradeHelm", 1d, 0, 1);
				chestplateDegradeDurabilityOptionArmored = builder
						.comment("Percentage of chestplate damage at which it begins to degrade. Set to 0 to disable chestplate degradation.")
						.translation("armorcurve.degradeChest")
						.defineInRange("degradeChest", 1d, 0, 1);
				leggingsDegradeDurabilityOptionArmored = builder
						.comment("Percentage of leggings damage at which it begins to degrade. Set to 0 to disable leggings degradation.")
						.translation("armorcurve.degradeLegs")
						.defineInRange("degradeLegs", 1d, 0, 1);
				bootsDegradeDurabilityOptionArmored = builder
						.comment("Percentage of boots damage at which it begins to degrade. Set to 0 to disable boots degradation.")
						.translation("armorcurve.degradeBoots")
						.defineInRange("degradeBoots", 1d, 0, 1);
				}
			}
			// Popping two levels closes both degradation and armoredMob, so the next push lands at
			// the root. A single pop here would nest player inside armoredMob.
			builder.pop(2);
			// The player section mirrors armoredMob entry for entry, with the same key names and
			// defaults, under the player path.
			builder.push("player");
			{
				curveOptionPlayer = builder
						.comment("Type of curve to use. 0 for vanilla, 1 for linear, 2 for sigmoid.")
						.translation("armorcurve.curve")
						.defineInRange("curve", 1, 0, 2);
				armorMultiplierOptionPlayer = builder
						.comment("How much to scale practical armor by.")
						.translation("armorcurve.armorMult")
						.defineInRange("armorMult", 1d, 0, Double.MAX_VALUE);
				enchEfficiencyOptionPlayer = builder
						.comment("How much to scale enchantments by.")
						.translation("armorcurve.enchMult")
						.defineInRange("enchMult", 1d, 0, Double.MAX_VALUE);
				suddenDeathToughnessOptionPlayer = builder
						.comment("How much to scale toughness for sudden death calculation.")
						.translation("armorcurve.suddenDeath")
						.defineInRange("suddenDeath", 1d, 0, Double.MAX_VALUE);
				suddenDeathDividerOptionPlayer = builder
						.comment("How much damage exceeding the cap should be multiplied by. 0 is no reduction, 1 is hard cap.")
						.translation("armorcurve.suddenDeathMult")
						.defineInRange("suddenDeathMult", .5d, 0, Double.MAX_VALUE);
			// The degradation push sits inside player, so these entries resolve to
			// player.degradation.*. The two closing braces that follow the entries correspond to
			// the two levels popped afterwards.
			builder.push("degradation");
			{
				helmetDegradeWeightOptionPlayer = builder
						.comment("Weight of helmet durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightHelm")
						.defineInRange("weightHelm", 3, 0, 20);
				chestplateDegradeWeightOptionPlayer = builder
						.comment("Weight of chestplate durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightChest")
						.defineInRange("weightChest", 8, 0, 20);
				leggingsDegradeWeightOptionPlayer = builder
						.comment("Weight of leggings durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightLegs")
						.defineInRange("weightLegs", 6, 0, 20);
				bootsDegradeWeightOptionPlayer = builder
						.comment("Weight of boots durability in degradation calculation. You don't usually need to change this.")
						.translation("armorcurve.weightBoots")
						.defineInRange("weightBoots", 3, 0, 20);
				helmetDegradeDurabilityOptionPlayer = builder
						.comment("Percentage of helmet damage at which it begins to degrade. Set to 0 to disable helmet degradation.")
						.translation("armorcurve.degradeHelm")
						.defineInRange("degradeHelm", 1d, 0, 1);
				chestplateDegradeDurabilityOptionPlayer = builder
						.comment("Percentage of chestplate damage at which it begins to degrade. Set to 0 to disable chestplate degradation.")
						.translation("armorcurve.degradeChest")
						.defineInRange("degradeChest", 1d, 0, 1);
				leggingsDegradeDurabilityOptionPlayer = builder
						.comment("Percentage of leggings damage at which it begins to degrade. Set to 0 to disable leggings degradation.")
						.translation("armorcurve.degradeLegs")
						.defineInRange("degradeLegs", 1d, 0, 1);
				bootsDegradeDurabilityOptionPlayer = builder
						.comment("Percentage of boots damage at which it begins to degrade. Set to 0 to disable boots degradation.")
						.translation("armorcurve.degradeBoots")
						.defineInRange("degradeBoots", 1d, 0, 1);
			}
			}
			// Returns the builder to the root, two levels up from player.degradation, before
			// configure builds the spec.
			builder.pop(2);
		}
	}

	/**
	 * The subscriber annotation on the MOD bus registers the class's static handler methods with
	 * Forge for the "armorcurve" mod id. This handler is what triggers bakeConfig.
	 */
	@Mod.EventBusSubscriber(modid = "armorcurve", bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class EventHandler {

		/**
		 * The listener takes the general ModConfigEvent type, so subclass events of it, such as
		 * loading and reloading, reach this handler as well.
		 */
		@SubscribeEvent
		public static void onConfigChanged(final ModConfig.ModConfigEvent event) {
			// Events carrying any other spec are ignored, so bakeConfig only ever reads handles
			// from this config.
			if (event.getConfig().getSpec() == specs) {
				// Level.CONFIG falls below java.util.logging's default INFO threshold. With
				// default logging settings, this line will not appear in the output.
				Logger.getLogger("armorcurve").log(Level.CONFIG, "reloading config!");
				bakeConfig();
			}
		}

	}
	/**
	 * Each assignment unboxes the handle's current value into its static field. The assignments
	 * are independent of each other, so their order does not matter. Any new Settings entry also
	 * needs its own line here, or its static field keeps its initial default.
	 */
	private static void bakeConfig() {
		// The debug flag is refreshed on each bake along with the rest. Readers of the static
		// field see the new value as soon as this line runs.
		debug=setting.debugOption.get();
		curveUnarmored=setting.curveOptionUnarmored.get();
		suddenDeathDividerUnarmored= setting.suddenDeathDividerOptionUnarmored.get();
		enchEfficiencyUnarmored= setting.enchEfficiencyOptionUnarmored.get();
		armorMultiplierUnarmored= setting.armorMultiplierOptionUnarmored.get();
		suddenDeathToughnessUnarmored= setting.suddenDeathToughnessOptionUnarmored.get();
		helmetDegradeDurabilityArmored= setting.helmetDegradeDurabilityOptionArmored.get();
		curveArmored= setting.curveOptionArmored.get();
		bootsDegradeWeightArmored= setting.bootsDegradeWeightOptionArmored.get();
		leggingsDegradeWeightArmored= setting.leggingsDegradeWeightOptionArmored.get();
		chestplateDegradeWeightArmored= setting.chestplateDegradeWeightOptionArmored.get();
		helmetDegradeWeightArmored= setting.helmetDegradeWeightOptionArmored.get();
		suddenDeathDividerArmored= setting.suddenDeathDividerOptionArmored.get();
		enchEfficiencyArmored= setting.enchEfficiencyOptionArmored.get();
		armorMultiplierArmored= setting.armorMultiplierOptionArmored.get();
		suddenDeathToughnessArmored= setting.suddenDeathToughnessOptionArmored.get();
		bootsDegradeDurabilityArmored= setting.bootsDegradeDurabilityOptionArmored.get();
		leggingsDegradeDurabilityArmored= setting.leggingsDegradeDurabilityOptionArmored.get();
		chestplateDegradeDurabilityArmored= setting.chestplateDegradeDurabilityOptionArmored.get();
		helmetDegradeDurabilityPlayer= setting.helmetDegradeDurabilityOptionPlayer.get();
		curvePlayer= setting.curveOptionPlayer.get();
		bootsDegradeWeightPlayer= setting.bootsDegradeWeightOptionPlayer.get();
		leggingsDegradeWeightPlayer= setting.leggingsDegradeWeightOptionPlayer.get();
		chestplateDegradeWeightPlayer= setting.chestplateDegradeWeightOptionPlayer.get();
		helmetDegradeWeightPlayer= setting.helmetDegradeWeightOptionPlayer.get();
		suddenDeathDividerPlayer= setting.suddenDeathDividerOptionPlayer.get();
		enchEfficiencyPlayer= setting.enchEfficiencyOptionPlayer.get();
		armorMultiplierPlayer= setting.armorMultiplierOptionPlayer.get();
		suddenDeathToughnessPlayer= setting.suddenDeathToughnessOptionPlayer.get();
		bootsDegradeDurabilityPlayer= setting.bootsDegradeDurabilityOptionPlayer.get();
		leggingsDegradeDurabilityPlayer= setting.leggingsDegradeDurabilityOptionPlayer.get();
		chestplateDegradeDurabilityPlayer= setting.chestplateDegradeDurabilityOptionPlayer.get();
	}
}
