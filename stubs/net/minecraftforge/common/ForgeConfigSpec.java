// Stand-in for Minecraft Forge: the config spec, with only the members that ArmorCurve calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
		for (ConfigValue<?> value : values)
			value.spec = this;
	}

	/** Takes a loaded config: a value that is missing, of the wrong type or out of its range gets its default. */
	public void setConfig(CommentedConfig config) {
		for (ConfigValue<?> value : values) {
			if (!value.test(config.get(value.path)))
				config.set(value.path, value.defaultValue);
			config.setComment(value.path, value.comment);
		}
		this.config = config;
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> currentPath = new ArrayList<>();
		private String comment;

		public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
			T settings = consumer.apply(this);
			return Pair.of(settings, new ForgeConfigSpec(values));
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		/**
		 * The key is dropped in this stub, unlike Forge, which keeps it for the next value that is
		 * defined.
		 */
		public Builder translation(String translationKey) {
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(this, path, defaultValue));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(this, path, defaultValue, min, max));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(this, path, defaultValue, min, max));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		public Builder push(String path) {
			currentPath.add(path);
			return this;
		}

		public Builder pop() {
			return pop(1);
		}

		/**
		 * Popping more than was pushed removes entries until the list is empty and then throws
		 * IndexOutOfBoundsException here, unlike Forge, which checks the count first and throws
		 * IllegalArgumentException.
		 */
		public Builder pop(int count) {
			for (int i = 0; i < count; i++)
				currentPath.remove(currentPath.size() - 1);
			return this;
		}
	}

	public static class ConfigValue<T extends Comparable<T>> {
		private final List<String> path;
		private final T defaultValue, min, max;
		private final String comment;
		private ForgeConfigSpec spec;

		ConfigValue(Builder builder, String name, T defaultValue, T min, T max) {
			this.path = new ArrayList<>(builder.currentPath);
			this.path.add(name);
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
			this.comment = builder.comment;
		}

		@SuppressWarnings("unchecked")
		private boolean test(Object value) {
			if (!defaultValue.getClass().isInstance(value))
				return false;
			T t = (T) value;
			return min == null || (min.compareTo(t) <= 0 && max.compareTo(t) >= 0);
		}

		public T get() {
			return spec.config.get(path);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder builder, String name, boolean defaultValue) {
			super(builder, name, defaultValue, null, null);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Builder builder, String name, int defaultValue, int min, int max) {
			super(builder, name, defaultValue, min, max);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
			super(builder, name, defaultValue, min, max);
		}
	}
}
