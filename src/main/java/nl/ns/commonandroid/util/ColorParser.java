/*
 * Parses a colour string with Color.parseColor and returns the given default instead of throwing
 * when the string is not recognised.
 */
package nl.ns.commonandroid.util;

import android.graphics.Color;

public final class ColorParser {

	private ColorParser() {
	}

	public static int parseColor(final String color, final int defaultColor) {

		int parsedColor = defaultColor;

		try {
			parsedColor = Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			// swallow
		}

		return parsedColor;
	}
}
