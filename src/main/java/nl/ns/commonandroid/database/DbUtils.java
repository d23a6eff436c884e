package nl.ns.commonandroid.database;

/**
 * Class providing utility methods to convert a database boolean to an Integer and vice versa.
 * Since
 * there
 * is no boolean type available in SQLite.
 */
public final class DbUtils {

	/**
	 * No-arg
	 * constructor.
	 */
	private DbUtils() {
	}

	/**
	 * Converts true to 1 or false to 0.
	 * 
	 * @param bool
	 *            the boolean value
	 * @return the numeric value of the boolean
	 */
	public static long convertToLong(boolean bool) {
		// SQLite has no boolean column type, so the value is stored as 1 or 0.
		return bool ? 1 : 0;
	}

	/**
	 * Only exactly 1 counts as true; 0, 2 and negative values all give false.
	 */
	public static boolean intToBoolean(int i) {
		return i == 1;
	}

}
