/*
 * Capitalises text word by word, changing only the first character of each word.
 */
package nl.ns.commonandroid.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String SPACE = " ";
    private static final Pattern letterPattern = Pattern.compile("([a-zA-Z]+)");
    private static final Pattern cijferPattern = Pattern.compile("[\\d\\-]+");

    public static String upperCaseEveryWord(String input) {
        if (input == null) {
            return "";
        }

        // Splitting on whitespace runs and rejoining with single spaces collapses the spacing: "
        // den  haag " becomes "Den Haag", because the leading empty piece is trimmed away.
        String[] strings = input.split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String word : strings) {
            sb.append(upperCaseFirstCharacter(word)).append(SPACE);
        }
        return sb.toString().trim();
    }

    public static String upperCaseFirstCharacter(String string) {
        // Only the first character is upper-cased and the rest keeps its case, so "hGV" becomes
        // "HGV"; null or empty input gives "". toUpperCase uses the device's default locale.
        return string != null && !string.isEmpty() ?
                string.substring(0, 1).toUpperCase() + string.substring(1, string.length())
                : "";
    }

    public void spoor(String spoor) {
        if (spoor != null) {
            Matcher m = cijferPattern.matcher(spoor);

            while (m.find()) {
                String cijfer = m.group();
            }
            m = letterPattern.matcher(spoor);
            while (m.find()) {
                String letters = m.group();
            }
        }
    }
}
