package nl.ns.commonandroid.reisplanner;

import android.util.Log;

import com.google.api.client.repackaged.com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Object dat de vraag van de reiziger representeert.
 *
 */
public class ReisVraag implements Serializable {

    private static final long serialVersionUID = -8886098776350422815L;

    private static final String TAG = ReisVraag.class.getSimpleName();

    public static final String REISADVIESTYPE = "REISADVIESTYPE";

    public static final String TREINSOORT = "TREINSOORT";

    public static final String KAARTSOORT = "KAARTSOORT";

    public static final String OVERSTAPTIJD = "OVERSTAPTIJD";

    /**
     * Het vertrek station
     */
    public Locatie van = null;

    /**
     * Het Via station
     */
    public Station via = null;

    /**
     * Het aankomst station
     */
    public Locatie naar = null;

    /**
     * Als er lopend naar het vertrekstation wordt gereisd.
     */
    public ReisMethode vanReisMethode = ReisMethode.trein;

    /**
     * Als er lopend van het aankomststation wordt gereisd.
     */
    public ReisMethode naarReisMethode = ReisMethode.trein;

    /**
     * Not serialized; after deserialization this is null, which the getters and setters below
     * treat as van.
     */
    public transient LocatiePositie positie = LocatiePositie.van;

    /**
     * Als er gezocht een reisadvies voor vertrektijd of aankomsttijd...
     */
    public boolean vertrek = true;

    /**
     * Het vertrekdatum of aankomstdatum, oftwel de datum voor het reisadvies.
     */
    public Date reisdatum = new Date();

    /**
     * De reiziger heeft eigen HSL vervoer.
     */
    public boolean hsl = false;

    /**
     * De reziger heeft een jaarabonnement.
     */
    public boolean jaarabonnement = false;

    private ReisadviesTypeEnum reisadviesytype;
    
    private OverstaptijdEnum overstaptijd;

    /**
     * Key holds van and naar only when both are set, plus via when present; an empty ReisVraag
     * gives "". Reisdatum, vertrek and the other preferences are not part of the key.
     */
    public String generateCacheKey() {
        final StringBuilder sk = new StringBuilder(30);

        // Van naar
        if (this.van != null && this.naar != null) {
            // Relies on Locatie.toString, so two locaties with equal text give the same key.
            sk.append(this.van).append(this.naar);
        }

        // Via
        if (this.via != null) {
            sk.append(this.via);
        }
        return sk.toString();
    }

    public OverstaptijdEnum getOverstaptijd() {
        return this.overstaptijd;
    }

    public void setOverstaptijd(final OverstaptijdEnum overstaptijd) {
        this.overstaptijd = overstaptijd;
    }

    public ReisadviesTypeEnum getReisadviesType() {
        return this.reisadviesytype;
    }

    public void setReisadviesType(final ReisadviesTypeEnum reisadviesType) {
        this.reisadviesytype = reisadviesType;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Reisvraag\n");
        sb.append("\t" + this.van);
        sb.append("\t" + this.naar);
        if (this.via != null) {
            sb.append("\t" + this.via);
        }
        return sb.toString();
    }

    /**
     * Returns the location selected by positie; a null positie falls back to van.
     */
    public Locatie getLocatie() {
        Locatie l = null;
        if (this.positie == null) {
            l = this.van;
        } else {
            switch (this.positie) {
            case van:
                l = this.van;
                break;
            case naar:
                l = this.naar;
                break;
            case via:
                l = this.via;
                break;
            default:
                Log.e(ReisVraag.TAG, "positie op locatie moet gezet zijn.");
                l = this.van;
                break;
            }
        }
        return l;
    }

    /**
     * Writes the location selected by positie. A null positie is first reset to van, so the update
     * always lands somewhere.
     */
    public void setLocatie(final Locatie locatie) {
        if (this.positie == null) {
            this.positie = LocatiePositie.van;
        }
        switch (this.positie) {
        case van:
            this.van = locatie;
            // An Adres or Postcode cannot be reached by train, so a default trein method switches
            // to lopen. A method the user already picked other than trein is left alone.
            if ((locatie instanceof Adres || locatie instanceof Postcode) && this.vanReisMethode == ReisMethode.trein) {
                this.vanReisMethode = ReisMethode.lopen;
            }
            break;
        case naar:
            this.naar = locatie;
            if ((locatie instanceof Adres || locatie instanceof Postcode) && this.naarReisMethode == ReisMethode.trein) {
                this.naarReisMethode = ReisMethode.lopen;
            }
            break;
        case via:
            // Throws ClassCastException when a non-Station location is set while positie is via.
            this.via = (Station) locatie;
            break;
        default:
            Log.e(ReisVraag.TAG, "positie op locatie moet gezet zijn.");
            break;
        }
    }

    /**
     * The reis methode of the van or naar location. With positie via it logs and falls back to van.
     */
    public ReisMethode getReisMethode() {
        ReisMethode l = null;
        if (this.positie == null) {
            l = this.vanReisMethode;
        } else {
            switch (this.positie) {
            case van:
                l = this.vanReisMethode;
                break;
            case naar:
                l = this.naarReisMethode;
                break;
            default:
                Log.e(ReisVraag.TAG, "positie op locatie moet gezet zijn.");
                l = this.vanReisMethode;
                break;
            }
        }
        return l;
    }

    public void setReisMethode(final ReisMethode reisMethode) {
        if (this.positie == null) {
            this.positie = LocatiePositie.van;
        }
        // Positie via has no reis methode of its own, so it only logs.
        switch (this.positie) {
        case van:
            this.vanReisMethode = reisMethode;
            break;
        case naar:
            this.naarReisMethode = reisMethode;
            break;
        default:
            Log.e(ReisVraag.TAG, "positie op locatie moet gezet zijn.");
            break;
        }
    }

    /**
     * Wissel de van en de naar
     */
    public void terugreis() {
        // Swaps the locations and their reis methodes together so each method stays with its
        // endpoint; via stays unchanged.
        Locatie tmpLocatie = this.van;
        this.van = this.naar;
        this.naar = tmpLocatie;
        ReisMethode tmpReisMethode = this.vanReisMethode;
        this.vanReisMethode = this.naarReisMethode;
        this.naarReisMethode = tmpReisMethode;
    }

    /**
     * @param reisVraag
     *        om te vergelijken met huidige object.
     * @return true als beide gelijk zijn (van, naar). Anders false.
     */
    public boolean isSame(final ReisVraag reisVraag) {
        // Compares van and naar only, so questions with a different via or date still count as the
        // same.
        return reisVraag != null ? Objects.equal(this.van, reisVraag.van) && Objects.equal(this.naar, reisVraag.naar) : false;
    }

    /**
     * @return HTTP parameter van de van-locatie
     */
    public String fromApiUrl() {
        // Throws NullPointerException when van is not set; toApiUrl and viaApiUrl behave the same
        // for naar and via.
        return this.van.apiUrl(LocatiePositie.van, this.vanReisMethode);
    }

    /**
     * @return HTTP parameter van de naar-locatie
     */
    public String toApiUrl() {
        return this.naar.apiUrl(LocatiePositie.naar, this.naarReisMethode);
    }

    public String viaApiUrl() {
        // A via is always a Station, so no reis methode is passed.
        return this.via.apiUrl(LocatiePositie.via, null);
    }

    /**
     * @return A shallow clone of the ReisVraag object. Primitives and references are directly copied, only the reisdatum is duplicated. The locaties are not duplicated.
     */
    @Override
    public ReisVraag clone() {
        ReisVraag reisvraag = new ReisVraag();
        reisvraag.van = this.van;
        reisvraag.via = this.via;
        reisvraag.naar = this.naar;
        reisvraag.vanReisMethode = this.vanReisMethode;
        reisvraag.naarReisMethode = this.naarReisMethode;
        reisvraag.positie = this.positie;
        reisvraag.vertrek = this.vertrek;
        // Reisdatum is copied so that changing the clone's date does not alter this object. Throws
        // NullPointerException if reisdatum was set to null.
        reisvraag.reisdatum = (Date) this.reisdatum.clone();
        reisvraag.hsl = this.hsl;
        reisvraag.jaarabonnement = this.jaarabonnement;
        reisvraag.reisadviesytype = this.reisadviesytype;
        reisvraag.overstaptijd = this.overstaptijd;
        return reisvraag;
    }

    /**
     *
     * @return Geeft reisdatum terug
     */
    public Date getReisdatum() {
        return this.reisdatum;
    }

    /**
     * Sets the reisdatum of this object. No copy is made!
     *
     * @param reisdatum
     */
    public void setReisdatum(final Date reisdatum) {
        this.reisdatum = reisdatum;
    }
}
