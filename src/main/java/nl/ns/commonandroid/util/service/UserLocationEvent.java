package nl.ns.commonandroid.util.service;

import android.location.Location;

import nl.ns.commonandroid.util.Optional;

/**
 * Event object to be posted on notification of a user location.
 */
public final class UserLocationEvent {

    private final Optional<Location> location;

    /**
     * Construct a new {@code UserLocationEvent}.
     * @param location the event's location
     */
    public UserLocationEvent(Location location) {
        // A null location gives an absent Optional. The service posts that on timeout to mean no
        // location was found.
        this.location = Optional.fromNullable(location);
    }

    /**
     *
     * @return the location of this event.
     */
    public Optional<Location> getLocation() {
        return location;
    }
}
