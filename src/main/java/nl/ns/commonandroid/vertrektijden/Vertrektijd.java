/*
 * Holds one departure as a mutable, serializable bean that is filled through its setters, and adds
 * checks derived from those fields. isActueel compares the scheduled time plus any parsed delay
 * with the current minute. The remark checks match the opmerking text either exactly or by prefix.
 * One shared instance serves as the empty value.
 */
package nl.ns.commonandroid.vertrektijden;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import nl.ns.commonandroid.util.VertragingParser;

public class Vertrektijd implements Serializable {

    private static final long serialVersionUID = -5852858695813845991L;

    /**
     * empty() hands out this one object on every call, so any change made through its setters is
     * seen by all callers.
     */
    private static final Vertrektijd VERTREKTIJD = new Vertrektijd();

    private Calendar tijd;
    private String vertraging;
    private String aankomst;
    private String spoor;
    private String via;
    private boolean geplandSpoor = true;
    private String treinSoort;
    private String details;
    private String vervoerder;
    private String opmerking;
    private String ritnummer;

    public static Vertrektijd empty() {
        return VERTREKTIJD;
    }

    /**
     * Returns true while the departure, shifted by its delay, is not earlier than the current
     * minute. For example, at 10:08:40 the current time truncates to 10:08:00. A 10:05 departure
     * whose delay parses to 3 becomes 10:08 and still counts, while one with no delay does not.
     * The method throws if tijd is null or if VertragingParser's result is not an integer.
     */
    public boolean isActueel() {
        DateTime nu = DateTime.now(TimeZone.getDefault()).truncate(DateTime.Unit.MINUTE);

        // date4j takes nanoseconds since the epoch, so the Calendar's milliseconds are multiplied
        // by one million.
        DateTime vertrektijdInPast = DateTime.forInstantNanos(tijd.getTimeInMillis() * 1000000, TimeZone.getDefault());
        if (vertraging != null) {
            // The parsed delay is added in the minutes position of plus.
            vertrektijdInPast = vertrektijdInPast.plus(0, 0, 0, 0, Integer.parseInt(VertragingParser.parse(vertraging)), 0, 0, DateTime.DayOverflow.Spillover);
        }

        return vertrektijdInPast.gteq(nu);
    }

    @Override
    public String toString() {
        return "time:" + tijd + ", delay:" + vertraging + ", destination:" + aankomst + ", track:" + spoor + ", via: " + via + ", at:" + geplandSpoor + ", extra:" + details;
    }

    /**
     * These checks need an exact remark match, except isRijdtNietVerderDan, which accepts any
     * remark starting with its phrase. A null remark gives false.
     */
    public boolean isVervalt() {
        return "Rijdt vandaag niet".equals(opmerking);
    }

    public boolean isExtraTrein() {
        return "Extra trein".equals(opmerking);
    }

    public boolean isRijdtNietVerderDan() {
        return opmerking != null && opmerking.indexOf("Rijdt niet verder dan") == 0;
    }

    public Calendar getTijd() {
        return tijd;
    }

    public void setTijd(Calendar tijd) {
        this.tijd = tijd;
    }

    public String getVertraging() {
        return vertraging;
    }

    public void setVertraging(String vertraging) {
        this.vertraging = vertraging;
    }

    public String getAankomst() {
        return aankomst;
    }

    public void setAankomst(String aankomst) {
        this.aankomst = aankomst;
    }

    public String getSpoor() {
        return spoor;
    }

    public void setSpoor(String spoor) {
        this.spoor = spoor;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public boolean isGeplandSpoor() {
        return geplandSpoor;
    }

    public void setGeplandSpoor(boolean geplandSpoor) {
        this.geplandSpoor = geplandSpoor;
    }

    public String getTreinSoort() {
        return treinSoort;
    }

    public void setTreinSoort(String treinSoort) {
        this.treinSoort = treinSoort;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getVervoerder() {
        return vervoerder;
    }

    public void setVervoerder(String vervoerder) {
        this.vervoerder = vervoerder;
    }

    public String getOpmerking() {
        return opmerking;
    }

    public void setOpmerking(String opmerking) {
        this.opmerking = opmerking;
    }

    public String getRitnummer() {
        return ritnummer;
    }

    public void setRitnummer(String ritnummer) {
        this.ritnummer = ritnummer;
    }
}
