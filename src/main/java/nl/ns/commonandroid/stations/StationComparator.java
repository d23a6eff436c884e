package nl.ns.commonandroid.stations;

import java.util.Comparator;

import nl.ns.commonandroid.reisplanner.Station;

/**
 * Comparator om een lijst van stations alfabetisch te sorteren. Onafhankelijk van case zullen
 * stations alfabetisch geordend worden.
 *
 * Voorbeeld:
 *
 * <blockquote><pre>
 * {@code List<Station> stations = StationsProvider.getStations(context);}
 * {@code Collections.sort(stations, new StationComparator());}
 * </pre></blockquote>
 */
public class StationComparator implements Comparator<Station> {

    @Override
    public int compare(final Station object1, final Station object2) {
        // Case is ignored so "den Haag" and "Den Haag" sort next to each other; a station with a
        // null name throws here.
        return object1.getNaam().compareToIgnoreCase(object2.getNaam());
    }
}
