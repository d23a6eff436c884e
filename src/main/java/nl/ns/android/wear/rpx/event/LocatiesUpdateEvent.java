package nl.ns.android.wear.rpx.event;

import java.util.List;

import nl.ns.android.wear.rpx.domein.Locatie;

/**
 * De locaties waaruit de gebruiker kan kiezen, met hun afstand.
 */
public class LocatiesUpdateEvent {
    /**
     * LocatieSelectiesFragment also reads this as a sticky event and rebuilds its whole list from
     * it.
     */
    private final List<Locatie> locaties;

    public LocatiesUpdateEvent(List<Locatie> locaties) {
        this.locaties = locaties;
    }

    public List<Locatie> getLocaties() {
        return locaties;
    }
}
