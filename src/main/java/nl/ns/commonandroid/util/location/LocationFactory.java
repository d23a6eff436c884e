package nl.ns.commonandroid.util.location;

import android.location.Location;

/**
 * Factory to create Android Location objects.
 */
public final class LocationFactory {

    private LocationFactory() {
        // Keep non-accessible.
    }

    /**
     * Returns a static Location with the given latitude and longitude
     * @param lat double latitude.
     * @param lng double longitude.
     * @return Location with the given latitude and longitude
     */
    public static Location fromLatLong(double lat, double lng) {
        // The provider name only labels the location as built by hand. No other fields, such as
        // time or accuracy, are set.
        final Location location = new Location("static"); //$NON-NLS-1$
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }
}
