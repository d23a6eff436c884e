/*
 * Carries the destination the user tapped; the fragment posts it sticky, so later subscribers
 * still get the last choice.
 */
package nl.ns.android.wear.rpx.event;

import nl.ns.android.wear.rpx.domein.Locatie;

/**
 * De gebruiker heeft een bestemming gekozen.
 */
public class LocatieSelectedEvent {
    private final Locatie locatie;

    public LocatieSelectedEvent(Locatie locatie) {
        this.locatie = locatie;
    }

    public Locatie getLocatie() {
        return locatie;
    }
}
