package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for one firework star: its colours, its shape and its trail and flicker.
 */
public final class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final List<Color> colors;
	private final Type type;
	private final boolean trail, flicker;

	private FireworkEffect(Builder builder) {
		colors = new ArrayList<Color>(builder.colors);
		type = builder.type;
		trail = builder.trail;
		flicker = builder.flicker;
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Prints the type, colours and trail or flicker; Bukkit prints its serialized map. This stub
	 * has no fade colours and no equals.
	 */
	@Override
	public String toString() {
		return type + " " + colors + (trail ? " trail" : "") + (flicker ? " flicker" : "");
	}

	public static final class Builder {

		private final List<Color> colors = new ArrayList<Color>();
		private Type type = Type.BALL;
		private boolean trail, flicker;

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withTrail() {
			trail = true;
			return this;
		}

		public Builder withFlicker() {
			flicker = true;
			return this;
		}

		/** A star needs at least one colour. */
		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("A firework star needs at least one colour");
			}
			return new FireworkEffect(this);
		}
	}
}
