/*
 * One step of a travel option: its kind, departure and arrival station, scheduled times, delays in
 * minutes, tracks and changed-track flags. Actual times are scheduled times plus delay minutes.
 * isNogGeldig applies a per-kind rule to decide whether the step still applies at a given moment.
 * equals and hashCode cover all eleven fields.
 */
package nl.ns.android.wear.rpx.domein;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Informatie over een bepaald stuk van de reis.
 */
public class Reisfase {

    private ReisfaseEnum reisfaseEnum;
    private String vertrekstation;
    private String aankomststation;
    private Calendar vertrektijd;
    /**
     * Delays are whole minutes, as getActueleVertrektijd and getActueleAankomsttijd multiply them
     * by 60000.
     */
    private int vertrekvertraging;
    private Calendar aankomsttijd;
    private int aankomstvertraging;
    /**
     * Tracks default to an empty string rather than null, so a phase whose tracks are never set
     * still returns a non-null value.
     */
    private String vertrekspoor = "";
    private boolean gewijzigdVertrekspoor;
    private String aankomstspoor = "";
    private boolean gewijzigdAankomstspoor;

    public ReisfaseEnum getReisfaseEnum() {
        return reisfaseEnum;
    }

    public String getVertrekstation() {
        return vertrekstation;
    }

    public String getAankomststation() {
        return aankomststation;
    }

    public Calendar getVertrektijd() {
        return vertrektijd;
    }

    public int getVertrekvertraging() {
        return vertrekvertraging;
    }

    public Calendar getAankomsttijd() {
        return aankomsttijd;
    }

    public int getAankomstvertraging() {
        return aankomstvertraging;
    }

    public String getVertrekspoor() {
        return vertrekspoor;
    }

    public boolean isGewijzigdVertrekspoor() {
        return gewijzigdVertrekspoor;
    }

    public String getAankomstspoor() {
        return aankomstspoor;
    }

    public boolean isGewijzigdAankomstspoor() {
        return gewijzigdAankomstspoor;
    }

    public void setReisfaseEnum(ReisfaseEnum reisfaseEnum) {
        this.reisfaseEnum = reisfaseEnum;
    }

    public Calendar getActueleVertrektijd() {
        Calendar res = Calendar.getInstance();
        // Example: scheduled 10:15 with delay 3 gives 10:18. The product is int arithmetic, so
        // delays above 35791 minutes wrap around. vertrektijd must be set, because an UITCHECKEN
        // phase has none.
        res.setTimeInMillis(vertrektijd.getTimeInMillis() + vertrekvertraging * 60000);
        return res;
    }

    public Calendar getActueleAankomsttijd() {
        Calendar res = Calendar.getInstance();
        // Works the same as the departure version, using aankomsttijd and aankomstvertraging;
        // aankomsttijd must be set.
        res.setTimeInMillis(aankomsttijd.getTimeInMillis() + aankomstvertraging * 60000);
        return res;
    }


    public void setVertrekstation(String vertrekstation) {
        this.vertrekstation = vertrekstation;
    }

    public void setAankomststation(String aankomststation) {
        this.aankomststation = aankomststation;
    }

    public void setVertrektijd(Calendar vertrektijd) {
        this.vertrektijd = vertrektijd;
    }

    public void setVertrekvertraging(int vertrekvertraging) {
        this.vertrekvertraging = vertrekvertraging;
    }

    public void setAankomsttijd(Calendar aankomsttijd) {
        this.aankomsttijd = aankomsttijd;
    }

    public void setAankomstvertraging(int aankomstvertraging) {
        this.aankomstvertraging = aankomstvertraging;
    }

    public void setVertrekspoor(String vertrekspoor) {
        this.vertrekspoor = vertrekspoor;
    }

    public void setGewijzigdVertrekspoor(boolean gewijzigdVertrekspoor) {
        this.gewijzigdVertrekspoor = gewijzigdVertrekspoor;
    }

    public void setAankomstspoor(String aankomstspoor) {
        this.aankomstspoor = aankomstspoor;
    }

    public void setGewijzigdAankomstspoor(boolean gewijzigdAankomstspoor) {
        this.gewijzigdAankomstspoor = gewijzigdAankomstspoor;
    }


    /**
     * Controleer of de reisfase nog een status heeft die getoont moet worden. Bijvoorbeeld: kan nog uitchecken.
     *
     * @return true als de reisfase nog getoont moet worden. Anders false.
     */
    public boolean isNogGeldig(DateTime huidigeTijd) {
        // Seconds and below are dropped from the current time.
        huidigeTijd = huidigeTijd.truncate(DateTime.Unit.MINUTE);
        // Example: at 10:18:40 the comparison time is 10:18:00. A step whose actual departure is
        // 10:18 is then no longer valid, while one at 10:19 still is.
        Calendar huidigeTijdMinuut = Calendar.getInstance();
        huidigeTijdMinuut.setTimeInMillis(huidigeTijd.getMilliseconds(TimeZone.getDefault()));
        // && binds tighter than ||, so each kind has its own rule. VERTREKAANKOMST and
        // OVERSTAPAANKOMST stay valid until the actual arrival, and VERTREKOVERSTAP and OVERSTAP
        // until the actual departure. UITCHECKEN is always valid, and DOORREIS or a null kind
        // never is. The kind is tested before any time, so phases without times never reach a time
        // getter.
        return reisfaseEnum == ReisfaseEnum.VERTREKAANKOMST && getActueleAankomsttijd().after(huidigeTijdMinuut) ||
                reisfaseEnum == ReisfaseEnum.VERTREKOVERSTAP && getActueleVertrektijd().after(huidigeTijdMinuut) ||
                reisfaseEnum == ReisfaseEnum.OVERSTAP && getActueleVertrektijd().after(huidigeTijdMinuut) ||
                reisfaseEnum == ReisfaseEnum.OVERSTAPAANKOMST && getActueleAankomsttijd().after(huidigeTijdMinuut) ||
                reisfaseEnum == ReisfaseEnum.UITCHECKEN;
    }

    /**
     * Two phases are equal only when all eleven fields match. Strings and Calendars are compared
     * with equals and null-safely, and the kind by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Reisfase reisfase = (Reisfase) o;

        if (aankomstvertraging != reisfase.aankomstvertraging) return false;
        if (gewijzigdAankomstspoor != reisfase.gewijzigdAankomstspoor) return false;
        if (gewijzigdVertrekspoor != reisfase.gewijzigdVertrekspoor) return false;
        if (vertrekvertraging != reisfase.vertrekvertraging) return false;
        if (aankomstspoor != null ? !aankomstspoor.equals(reisfase.aankomstspoor) : reisfase.aankomstspoor != null)
            return false;
        if (aankomststation != null ? !aankomststation.equals(reisfase.aankomststation) : reisfase.aankomststation != null)
            return false;
        if (aankomsttijd != null ? !aankomsttijd.equals(reisfase.aankomsttijd) : reisfase.aankomsttijd != null)
            return false;
        if (reisfaseEnum != reisfase.reisfaseEnum) return false;
        if (vertrekspoor != null ? !vertrekspoor.equals(reisfase.vertrekspoor) : reisfase.vertrekspoor != null)
            return false;
        if (vertrekstation != null ? !vertrekstation.equals(reisfase.vertrekstation) : reisfase.vertrekstation != null)
            return false;
        if (vertrektijd != null ? !vertrektijd.equals(reisfase.vertrektijd) : reisfase.vertrektijd != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal phases always get equal hash codes.
        int result = reisfaseEnum != null ? reisfaseEnum.hashCode() : 0;
        result = 31 * result + (vertrekstation != null ? vertrekstation.hashCode() : 0);
        result = 31 * result + (aankomststation != null ? aankomststation.hashCode() : 0);
        result = 31 * result + (vertrektijd != null ? vertrektijd.hashCode() : 0);
        result = 31 * result + vertrekvertraging;
        result = 31 * result + (aankomsttijd != null ? aankomsttijd.hashCode() : 0);
        result = 31 * result + aankomstvertraging;
        result = 31 * result + (vertrekspoor != null ? vertrekspoor.hashCode() : 0);
        result = 31 * result + (gewijzigdVertrekspoor ? 1 : 0);
        result = 31 * result + (aankomstspoor != null ? aankomstspoor.hashCode() : 0);
        result = 31 * result + (gewijzigdAankomstspoor ? 1 : 0);
        return result;
    }
}
