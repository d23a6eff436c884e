/*
 * Supplies stations to a list view and narrows the shown list to those matching typed input. A
 * copy of the initial stations is the source for every filter pass. The list handed to the base
 * adapter is cleared and refilled with the matches, then the view is notified. A station matches
 * when its name starts with the input, when any space- or hyphen-separated word starts with it, or
 * when its code equals it, all ignoring case.
 */
package nl.ns.android.wear.rpx;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.api.client.repackaged.com.google.common.base.Strings;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import nl.ns.commonandroid.reisplanner.Station;

public class StationAdapter extends ArrayAdapter<Station> implements Filterable {
	private final List<Station> filterItems;
	private List<Station> items;
	private Filter filter;


	public StationAdapter(Context context, int textViewResourceId, List<Station> objects) {
		super(context, textViewResourceId, objects);
		// items is the very list given to super, so clearing and refilling it in publishResults
		// changes what the adapter shows. filterItems is a separate copy, so the full set survives
		// each narrowing.
		this.items = objects;
		filterItems = new ArrayList<Station>(objects);
	}

	@Override
	public Filter getFilter() {
		// The filter is created lazily on first request and the same instance is returned
		// afterwards.
		if (filter == null) {
			filter = new StationFilter();
		}
		return filter;
	}

	public static class NameAbbreviationFilter {
		/**
		 * Words are separated by a single space or a single hyphen.
		 */
		private static final Pattern SPLIT_CHARS = Pattern.compile(" |-");

		public static boolean matches(Station station, String input) {
			// Example: name "Den Haag Centraal" with input "haag" fails the prefix test but passes
			// the word test, because the word "Haag" starts with it.
			if(	station.getNaam().toLowerCase().startsWith(input.toLowerCase()) 	||
				anyWordStartsWithIgnoreCase(station.getNaam(), input)		||
				(station != null && station.getCode().equalsIgnoreCase(input))) {
				return true;
			}
			return false;
		}

		private static boolean anyWordStartsWithIgnoreCase(String text, String textToFind) {
			Iterable<String> split = Splitter.on(SPLIT_CHARS).split(text);
			for (String word : split) {
				if (startsWithIgnoreCase(word, textToFind))
					return true;
			}
			return false;
		}


		/**
		 * An empty or null textToFind matches any non-empty text.
		 */
		private static boolean startsWithIgnoreCase(String text, String textToFind) {
			if (!Strings.isNullOrEmpty(textToFind)) {
				textToFind = textToFind.toLowerCase();
			} else {
				textToFind = "";
			}
			return !Strings.isNullOrEmpty(text) ? text.toLowerCase().startsWith(textToFind) : false;
		}
	}

	public final class StationFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// A null constraint is treated as empty, which returns a fresh copy of all stations
			// rather than an empty list.
			String filter = constraint != null ? constraint.toString() : "";
			if (Strings.isNullOrEmpty(filter)) {
				filterResults.values = new ArrayList<Station>(filterItems);
				filterResults.count = filterItems.size();
			} else {
				List<Station> resultList = new ArrayList<Station>();
				for (Station item : filterItems) {
					if (NameAbbreviationFilter.matches(item, filter)) {
						// The contains check keeps each matching element once; it scans the result
						// list for every candidate.
						if (!resultList.contains(item)) {
							resultList.add(item);
						}
					}
				}
				filterResults.values = resultList;
				filterResults.count = resultList.size();
			}
			return filterResults;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			List<Station> listItems = (List<Station>) results.values;
			// Android runs publishResults on the main thread, so the shared list is cleared,
			// refilled and announced there. If no result list was produced, the adapter is left
			// empty.
			items.clear();
			if (listItems != null) {
				items.addAll(listItems);
			}
			notifyDataSetChanged();
		}
	}

}
