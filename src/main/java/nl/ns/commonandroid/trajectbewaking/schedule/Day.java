package nl.ns.commonandroid.trajectbewaking.schedule;

/**
 * Een dag van de week waarop een traject bewaakt wordt.
 */
public enum Day {
    /**
     * Monday comes first; the ordinal runs from 0 for MONDAY to 6 for SUNDAY.
     */
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
