package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.util.Optional;

/**
 * Lijst van bekende producten bij de prijzen.
 */
public enum ProductCode {

    ENKELE_REIS("5900"),

    ;

    private final String code;

    private ProductCode(String code) {
        this.code = code;
    }

    /**
     * Geef de ProductCode van de gegeven code
     * 
     * @param code
     *            De code van de ProductCode values.
     * @return De ProductCode voor de gegeven code of {@link Optional#absent()} als de gegeven code niet bekend is.
     */
    public static Optional<ProductCode> fromCode(String code) {
        // Only single fare is known; any other product code returns absent.
        for (ProductCode productCode : values()) {
            if (productCode.code.equalsIgnoreCase(code)) {
                return Optional.of(productCode);
            }
        }

        return Optional.absent();
    }

    public String getCode() {
        return code;
    }

}
