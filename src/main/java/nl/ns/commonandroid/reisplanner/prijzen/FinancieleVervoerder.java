package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Optional;

/**
 * Financiele vervoerder t.b.v. van {@link PrijsDeel}.
 */
public enum FinancieleVervoerder {

    NS(R.color.ns_geel, "NS", R.drawable.logo_ns),
    /**
     * DB and NMBS reuse the NS logo and differ from NS only in colour.
     */
    DB(R.color.ns_db, "DB", R.drawable.logo_ns),
    NMBS(R.color.ns_nmbs, "NMBS", R.drawable.logo_ns),
    VEOLIA(R.color.ns_veolia, "VEOLIA", R.drawable.logo_veolia),
    ARRIVA_BRENG(R.color.ns_arriva_breng, "Arriva/Breng", R.drawable.logo_arriva),
    VALLEILIJN(R.color.ns_valleilijn, "Valleilijn", R.drawable.logo_valleilijn),
    SYNTUS(R.color.ns_syntus, "Syntus", R.drawable.logo_syntus),
    ARRIVA(R.color.ns_arriva, "Arriva", R.drawable.logo_arriva)

    ;

    private final int color;
    private final String code;
    private final int iconResource;

    private FinancieleVervoerder(int color, String code, int iconResource) {
        this.color = color;
        this.code = code;
        this.iconResource = iconResource;
    }

    public int getColor() {
        return color;
    }

    public int getIconResource() {
        return iconResource;
    }

    /**
     * Geef de FinancieleVervoerder van de gegeven code.
     * 
     * @param code
     *            De code van de FinancieleVervoerder values.
     * @return De FinancieleVervoerder voor de gegeven code of {@link Optional#absent()} als de gegeven code niet
     *         bekend is.
     */
    public static Optional<FinancieleVervoerder> fromCode(String code) {
        // Linear scan in declaration order, so the first code match wins; comparison ignores case,
        // so "ns" and "Ns" both map to NS.
        for (FinancieleVervoerder financieleVervoerder : values()) {
            // The call is made on the constant's own code, so a null argument simply fails to
            // match and gives absent instead of throwing.
            if (financieleVervoerder.code.equalsIgnoreCase(code)) {
                return Optional.of(financieleVervoerder);
            }
        }

        // Unknown or null codes yield absent; callers must handle a transport company without a
        // mapped colour or logo.
        return Optional.absent();
    }

}
