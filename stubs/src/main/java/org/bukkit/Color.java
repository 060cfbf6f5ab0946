package org.bukkit;

/**
 * Stand-in for an RGB colour.
 */
public final class Color {

	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Each part must lie within 0 to 255. */
	public static Color fromRGB(int red, int green, int blue) {
		if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
			throw new IllegalArgumentException("Colour parts must lie within 0 to 255: " + red + ", " + green + ", " + blue);
		}
		return new Color(red, green, blue);
	}

	@Override
	public String toString() {
		// Prints #RRGGBB, unlike Bukkit's Color, whose text starts with "Color:[".
		return String.format("#%02X%02X%02X", red, green, blue);
	}
}
