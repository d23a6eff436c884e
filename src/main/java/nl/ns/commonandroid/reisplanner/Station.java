package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A train station. The XML station list fills the code (as abbreviation), the name, the
 * coordinates and whether it has departure times; the JSON list also gives the short, middle and
 * long names, the country and the synonyms.
 */
public class Station extends Locatie implements Serializable {

    private static final long serialVersionUID = 3412857619208344531L;

    private String code;
    private String naam;
    private Namen namen;
    private String land;
    private boolean avt;
    private boolean alias;
    private List<String> synoniemen = new ArrayList<String>();

    public String getCode() {
        return code;
    }

    public void setAbbreviation(String abbreviation) {
        this.code = abbreviation;
    }

    /**
     * The full name; a station from the JSON list takes its long name.
     */
    public String getNaam() {
        // A station from the XML list sets naam. One from the JSON list has only namen, so its
        // long name is used.
        if (naam == null && namen != null) {
            return namen.lang;
        }
        return naam;
    }

    public void setNaam(String naam) {
        this.naam = naam;
    }

    public Namen getNamen() {
        return namen;
    }

    public String getLand() {
        return land;
    }

    /**
     * Whether departure times (actuele vertrektijden) are available for this station.
     */
    public boolean isAvt() {
        return avt;
    }

    public void setAvt(boolean avt) {
        this.avt = avt;
    }

    public boolean isAlias() {
        return alias;
    }

    /**
     * True when the text is one of the station's names or synonyms, ignoring case.
     */
    public boolean matchesNameOrSynonym(String text) {
        // text must not be null, because equalsIgnoreCase is called on it.
        if (text.equalsIgnoreCase(getNaam())) {
            return true;
        }
        if (namen != null && (text.equalsIgnoreCase(namen.kort) || text.equalsIgnoreCase(namen.middel))) {
            return true;
        }
        for (String synoniem : synoniemen) {
            if (text.equalsIgnoreCase(synoniem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A station is asked for by its code, for example {@code fromStation=UT}.
     */
    @Override
    public String apiUrl(LocatiePositie positie, ReisMethode reisMethode) {
        // Any position other than van or naar counts as via.
        String richting = positie == LocatiePositie.van ? "from" : positie == LocatiePositie.naar ? "to" : "via";
        return richting + "Station=" + URLEncoder.encode(code);
    }

    @Override
    public boolean equals(Object object) {
        // Equal by code only, ignoring case. A station without a code equals nothing, not even
        // itself.
        return object instanceof Station && code != null && code.equalsIgnoreCase(((Station) object).code);
    }

    @Override
    public int hashCode() {
        // Lower-casing matches the case-insensitive equals, so UT and ut give the same hash.
        return code == null ? 0 : code.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return getNaam();
    }

    /**
     * The short, middle and long name of a station.
     */
    public static class Namen implements Serializable {

        private static final long serialVersionUID = 1L;

        private String kort;
        private String middel;
        private String lang;

        public String getKort() {
            return kort;
        }

        public String getMiddel() {
            return middel;
        }
    }
}
