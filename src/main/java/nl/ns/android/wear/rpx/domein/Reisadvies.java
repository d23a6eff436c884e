/*
 * Collects the travel options produced by the converter, plus an optional location and the moment
 * this object was created. The creation time drives a two-minute freshness check. Options can be
 * looked up by position or by the departure time of their first phase.
 */
package nl.ns.android.wear.rpx.domein;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Reisadvies {

    private Locatie locatie;
    private List<Reismogelijkheid> reismogelijkheden = new ArrayList<Reismogelijkheid>(3);

    public List<Reismogelijkheid> getReismogelijkheden() {
        return reismogelijkheden;
    }

    public Reismogelijkheid getReismogelijkheid(int index) {
        return reismogelijkheden.get(index);
    }

    /**
     * Captured when the object is constructed, so freshness counts from construction rather than
     * from any later fill.
     */
    private Calendar aanmaakdatum = Calendar.getInstance();

    public Calendar getAanmaakdatum() {
        return aanmaakdatum;
    }

    public boolean isActueel() {
        // Example: created at 10:00:00.000, this returns true until 10:01:59.999 and false from
        // 10:02:00.000 on.
        long timeInMillis = aanmaakdatum.getTimeInMillis() + 2 * 60000; // 2 minuten
        return timeInMillis > Calendar.getInstance().getTimeInMillis();
    }

    public Locatie getLocatie() {
        return locatie;
    }

    /**
     * Compares the first phase's departure with Calendar.equals, which also compares calendar
     * settings such as time zone, not only the instant. Returns null when nothing matches.
     */
    public Reismogelijkheid getReismogelijkheid(long vertrektijd) {
        Calendar calVertrektijd = Calendar.getInstance();
        calVertrektijd.setTimeInMillis(vertrektijd);
        for (Reismogelijkheid m : getReismogelijkheden()) {
            if (m.getReisfase(0).getVertrektijd().equals(calVertrektijd)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Appends a new empty option and returns it, so the caller fills it in place and insertion
     * order is list order.
     */
    public Reismogelijkheid createReismogelijkheid() {
        Reismogelijkheid m = new Reismogelijkheid();
        reismogelijkheden.add(m);
        return m;
    }

    public void setLocatie(Locatie locatie) {
        this.locatie = locatie;
    }
}
