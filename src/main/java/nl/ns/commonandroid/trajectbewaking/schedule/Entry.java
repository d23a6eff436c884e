/*
 * Immutable pairing of a Day and a TimeRange, readable through the getters or through the
 * package-visible fields.
 */
package nl.ns.commonandroid.trajectbewaking.schedule;

public final class Entry {

    final Day day;
    final TimeRange timeRange;


    public Entry(Day day, TimeRange timeRange) {
        this.day = day;
        this.timeRange = timeRange;
    }

    public Day getDay() {
        return day;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }
}
