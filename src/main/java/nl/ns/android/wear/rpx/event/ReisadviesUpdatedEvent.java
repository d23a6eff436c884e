package nl.ns.android.wear.rpx.event;

import nl.ns.android.wear.rpx.domein.Reisadvies;

/**
 * Er is een nieuw reisadvies van de telefoon.
 */
public class ReisadviesUpdatedEvent {
    /**
     * Fixed at construction; the event carries this one advice and nothing else.
     */
    private final Reisadvies reisadvies;

    public ReisadviesUpdatedEvent(Reisadvies reisadvies) {
        this.reisadvies = reisadvies;
    }

    public Reisadvies getReisadvies() {
        return reisadvies;
    }
}
