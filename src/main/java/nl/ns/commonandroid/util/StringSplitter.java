package nl.ns.commonandroid.util;

import java.util.ArrayList;
import java.util.List;

public final class StringSplitter {

	private StringSplitter() {

	}

    /**
     * Returns a list of strings which are of the desired length.
     * The last string in the list might be shorter than {@code maxLength}.
     * When {@code input} is null or empty an empty list is returned.
     */
	public static List<String> fixedLength(final String input, final int maxLength){

		// A maxLength of 0 or less makes the loop never end.
		final List<String> splitted;

		if(Strings.isNullOrEmpty(input)) {
			splitted = new ArrayList<String>();
		} else {
			splitted = new ArrayList<String>();
			// For "abcdefg" with a maxLength of 3, the result is "abc", "def", "g".
			for(int beginIndex = 0; beginIndex < input.length(); beginIndex += maxLength) {
				final int remainingCapacity = input.length() - beginIndex;
				final int endIndex = beginIndex + maxLength;
				// Clamped to the remaining characters so the last piece cannot overrun the string.
				splitted.add(input.substring(beginIndex, beginIndex + Math.min(endIndex - beginIndex,  remainingCapacity)));
			}
		}

		return splitted;
	}


}
