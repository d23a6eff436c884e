/*
 * Predicate that accepts a Station whose getLand() equals DUTCH_STATION ignoring case, so "nl"
 * also matches; a null country gives false, and a null station throws.
 */
package nl.ns.commonandroid.stations.v2.predicate;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Filterfunctie voor het matchen met een Nederlands station.
 */
public class NederlandseStations implements FArrayList.PredicateFunction<Station> {

    public static final String DUTCH_STATION = "NL";

    @Override
    public boolean matches(Station station) {
        return DUTCH_STATION.equalsIgnoreCase(station.getLand());
    }
}
