package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.util.Optional;

/**
 * Een lijst van bekende prijsstelling codes.
 *
 */
public enum PrijsStelling {

    /**
     * Code "0" is full fare; the others are discount codes from the price data.
     */
    VOL_TARIEF("0"),
    KORTING_20("1500"),
    KORTING_40("2500")

    ;

    private final String code;

    private PrijsStelling(String code) {
        this.code = code;
    }

    /**
     * Geef de PrijsStelling van de gegeven code.
     * 
     * @param code
     *            De code van de PrijsStelling values.
     * @return De PrijsStelling voor de gegeven code of {@link Optional#absent()} als de gegeven code niet bekend is.
     */
    public static Optional<PrijsStelling> fromCode(String code) {
        for (PrijsStelling prijsStelling : values()) {
            // Codes are numeric strings compared case-insensitively; null or unknown codes return
            // absent.
            if (prijsStelling.code.equalsIgnoreCase(code)) {
                return Optional.of(prijsStelling);
            }
        }

        return Optional.absent();
    }

    public String getCode() {
        return code;
    }

}
