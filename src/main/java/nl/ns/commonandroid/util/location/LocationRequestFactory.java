package nl.ns.commonandroid.util.location;

import com.google.android.gms.location.LocationRequest;

/**
 * Factory for a {@link LocationRequest}.
 */
public final class LocationRequestFactory {

    private static final int MILLISECONDS_IN_SECOND = 1000;

    private LocationRequestFactory() {
        // Keep non-accessible.
    }

    /**
     * Build a request for a one time location update with high accuracy. Retrieving only a single
     * response may be the most accurate and fast - but it may give outdated results. Using this
     * request will guarantee up to date results.
     * @return a request for a one time location update with high accuracy.
     */
    public static LocationRequest oneTimeHighAccuracy() {
        final LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A 10 s expiry and a single update make this request end on its own once one fix arrives
        // or the time passes.
        request.setExpirationDuration(10000L);
        request.setNumUpdates(1);

        return request;
    }

    /**
     * Build a request for continuous updates.
     * @param interval interval between the updates in seconds
     * @return a request for continuous updates with up to seconds interval between them.
     */
    public static LocationRequest continuousUpdatesHighAccuracy(int interval) {
        final LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Seconds are converted to milliseconds, so 60 gives 60000 ms. The int product overflows
        // for intervals over about 2.1 million seconds.
        request.setInterval(MILLISECONDS_IN_SECOND * interval);
        // The fastest interval is fixed at 10 s whatever the interval is. With an interval under
        // 10 s, updates may arrive no faster than every 10 s.
        request.setFastestInterval(10000L);

        return request;
    }
}
