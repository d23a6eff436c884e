package nl.ns.android.wear.rpx.event;

/**
 * De gebruiker heeft een bestemming ingesproken.
 */
public class LocatieSelectedSpeechEvent {
    /**
     * The spoken text itself, carried without a Locatie to go with it.
     */
    private final String speech;

    public LocatieSelectedSpeechEvent(String speech) {
        this.speech = speech;
    }

    public String getSpeech() {
        return speech;
    }
}
