package nl.ns.commonandroid.trajectbewaking.schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Wanneer een traject bewaakt wordt: per dag een tijdvak.
 */
public final class Schedule {

    private final List<Entry> entries = new ArrayList<Entry>();

    /**
     * Returns this so calls can be chained; duplicate entries are kept in order.
     */
    public Schedule add(Entry entry) {
        entries.add(entry);
        return this;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
