package nl.ns.android.wear.rpx.service;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationListener;

/**
 * Berekent het reisadvies opnieuw zodra er een nieuwe locatie is.
 */
public class LocationChangedListener implements LocationListener {

    private static final String TAG = LocationChangedListener.class.getSimpleName();

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "Nieuwe locatie: " + location);
        // Every location change leads to a full recalculation. Nothing here filters small moves or
        // frequent updates.
        MobileService.update();
    }
}
