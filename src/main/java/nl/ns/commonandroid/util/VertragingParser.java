package nl.ns.commonandroid.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsed de vertraging uit een stringrepresentatie.
 *
 */
public final class VertragingParser {
	/**
	 * Needs at least one non-digit before the number and a space after it, so " ! +40 min."
	 * matches and yields 40.
	 */
	private static final Pattern VERTRAGING_PATTERN = Pattern.compile("[^\\d]+(\\d+) .*");
	private static final String EMPTY_STRING = "";

	private VertragingParser() {
	}

	/**
	 * Parst de vertraging uit de opgegeven {@code tekst}.
	 *
	 * @param tekst De vertragingstekst.
	 * @return De vertraging in minuten. De resultaatstring bevat altijd alleen cijfers.
	 * De waarde null wordt geconverteerd naar de lege string.
	 * De waarde "" wordt geconverteerd naar de lege string.
	 * De waarde " ! +40 min. richting Utrecht uit Houten" wordt geconverteerd naar "40".
	 * De waarde " ! +3 min. richting Tiel uit Geldermalsen" wordt geconverteerd naar "3".
	 * De waarde " ! 40" wordt geconverteerd naar de lege string.
	 */
	public static String parse(final String tekst) {
		final String resultaat;

		if (Strings.isNullOrEmpty(tekst)) {
			resultaat = EMPTY_STRING;
		} else {
			final Matcher matcher = VERTRAGING_PATTERN.matcher(tekst);
			// matches() checks the whole text, so text without a space after the number gives "".
			resultaat = matcher.matches() ? matcher.group(1) : EMPTY_STRING;
		}

		return resultaat;
	}

    /**
     * Haalt de vertraging op uit de gegeven tekst.
     * @param tekst de tekst die een vertraging bevat.
     * @return De vertraging als er een is gevonden, anders een absent {@link Optional}.
     */

    public static Optional<Integer> getVertraging(final String tekst) {
        Optional<Integer> vertraging;

        if (Strings.isNullOrEmpty(tekst)){
            vertraging = Optional.absent();
        }else{
            final Matcher matcher = VERTRAGING_PATTERN.matcher(tekst);
            if (matcher.matches()) {
                // Always true when the match succeeds, because the pattern needs at least one
                // character before the digits.
                if(  matcher.start(1) > 0 ){
                    // Includes the character before the digits and keeps it only as a minus sign:
                    // "+40" and " 40" give 40, while "-40" gives -40.
                    final String tekstMetVertraging = tekst.substring(matcher.start(1) - 1, matcher.end(1)).replaceAll("[^-\\d]", "");
                    vertraging = Optional.of(Integer.parseInt(tekstMetVertraging));
                }else{
                    vertraging = Optional.of(Integer.parseInt(matcher.group(1)));
                }
            }else{
                vertraging = Optional.absent();
            }
        }

        return vertraging;
    }
}
