package nl.ns.commonandroid.trajectbewaking.schedule;

import hirondelle.date4j.DateTime;

/**
 * Het tijdvak op een dag waarin een traject bewaakt wordt.
 */
public final class TimeRange {

    private final DateTime from;
    private final DateTime until;

    /**
     * There is no check that from lies before until; both are stored as given.
     */
    public TimeRange(DateTime from, DateTime until) {
        this.from = from;
        this.until = until;
    }

    public DateTime getFrom() {
        return from;
    }

    public DateTime getUntil() {
        return until;
    }
}
