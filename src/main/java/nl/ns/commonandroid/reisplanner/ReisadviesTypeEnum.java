package nl.ns.commonandroid.reisplanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;

/**
 * Gebruikte reisadvies types binnen bij de voorkeursinstellingen.
 */
public enum ReisadviesTypeEnum {
    /**
     * The first value is the type string returned by getType; the resource gives the display name.
     * Declaration order fixes the order of getI18nNamen.
     */
    OPTIMAAL("OPTIMAL", R.string.reisplanner_adviessoort_optimaal),
    MINSTE_OVERSTAPPEN("FEWESTCHANGES", R.string.reisplanner_adviessoort_minsteOverstappen),
    SNELSTE_VERBINDING("FASTEST", R.string.reisplanner_adviessoort_snelsteVerbinding);

    /**
     * @param type - type naam
     *
     * @param tekstId - id van de string resource voor de naam
     */
    private ReisadviesTypeEnum(final String type, final int tekstId) {
        this.type = type;
        this.tekstId = tekstId;
    }

    /**
     * the type naam
     */
    private String type;

    /**
     * id van de string resource voor de vertaling van de naam.
     */
    private int tekstId;

    /**
     * @param context
     * @return lijst met de I18N-namen.
     */
    public static List<String> getI18nNamen(final Context context) {
        // The list index matches ordinal(), so a position chosen from this list maps back to
        // values()[index].
        final List<String> values = new ArrayList<String>(ReisadviesTypeEnum.values().length);
        for (final ReisadviesTypeEnum reisadviesType : ReisadviesTypeEnum.values()) {
            values.add(context.getString(reisadviesType.tekstId));
        }
        return values;
    }

    /**
     * @param context
     * @param i18nNaam
     * @return the ReisadviesTypeEnum met de gevraagde i18n naam
     */
    public static ReisadviesTypeEnum getReisadviesTypeEnum(final Context context, final String i18nNaam) {
        // Matches on the translated text in the current locale, ignoring case. A name stored under
        // another language will therefore not be found.
        for (final ReisadviesTypeEnum reisadviesTypeEnum : ReisadviesTypeEnum.values()) {
            if (context.getString(reisadviesTypeEnum.tekstId).equalsIgnoreCase(i18nNaam)) {
                return reisadviesTypeEnum;
            }
        }
        // Throws instead of returning null, so callers must pass a name taken from getI18nNamen in
        // the same locale.
        throw new IllegalArgumentException("ReisadviesTypeEnum met deze naam kan niet gevonden worden: " + i18nNaam);
    }

    /**
     * @param context
     * @return een string van deze i18n
     */
    public String getI18nNaam(final Context context) {
        return context.getString(this.tekstId);
    }

    /**
     * @return the type naam
     */
    public String getType() {
        return this.type;
    }
}
