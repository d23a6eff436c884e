/*
 * Null and a zero-length string count alike; a single blank does not.
 */
package nl.ns.commonandroid.util;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
