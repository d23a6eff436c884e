/*
 * Formats a distance in the default locale with exactly one decimal, followed by " km": 12.34
 * gives "12,3 km" in Dutch.
 */
package nl.ns.commonandroid.util;

import java.text.NumberFormat;

public final class AfstandUtil {

	private AfstandUtil() {
	}

	public static String toonAfstand(final Float afstand) {

		final NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		nf.setMinimumFractionDigits(1);
		return nf.format(afstand) + " km";

	}
}
