package nl.ns.android.wear.rpx.communicatie;

public enum Commando {
    /**
     * Request de adviesen voor de reis op het opgegeven onderdeel
     */
    ADVIES("/advies"),

    /**
     * Request een lijst van locaties.
     */
    LOCATIES("/locaties"),

    /**
     * Open scherm voor het aanvragen van de locatie
     */
    NEEDLOCATIES("/needlocation"),

    /**
     * Open scherm voor het selecteren van een locatie
     */
    SELECTLOCATIESSPEECH("/selectlocationspeech"),

    /**
     * Open scherm voor het selecteren van een locatie
     */
    SELECTLOCATIES("/selectlocation"),

    /**
     * Start activity.
     */
    START("/start"),

    /**
     * Afsluiten activity
     */
    STOP("/stop"),


    /**
     * Selecteer de opgegeven keuze.
     */
    SELECT("/selecttrip"),

    /**
     * Deselecteer de opgegeven keuze.
     */
    DESELECT("/deselecttrip"),

    /**
     * Verzoekt de mobile partij om de locaties.
     */
    GETLOCATIES("/getlocaties"),

    /**
     * Actievering na pauze.
     */
    CONTINUE("/continue"),

    /**
     * Melden om te stoppen met updaten.
     */
    PAUSE("/pause"),
    ;


    private String path;

    Commando(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Prefix match in declaration order, so the first matching path wins. For example, "/advies/x"
     * gives ADVIES. Throws IllegalArgumentException on no match, and throws on a null path.
     */
    public static Commando getByPath(String path) {
        for (Commando value : Commando.values()) {
            if (path.startsWith(value.path))
                return value;
        }
        throw new IllegalArgumentException("Kan command niet vinden: " + path);
    }
}
