/*
 * Starts a SpiceManager and MobileService when the process is created, exposes the application
 * context statically, and fetches the station list in the background. The fetched list lives in a
 * static field. getStationByName searches that list and returns null until the request has
 * succeeded, or when no name matches.
 */
package nl.ns.android.wear.rpx;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

import nl.ns.android.wear.rpx.service.MobileService;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.SpiceService;
import nl.ns.commonandroid.stations.v2.RetrieveStationsRequest;

public class MobileApplication extends Application {

    private static final String TAG = MobileApplication.class.getSimpleName();

    private SpiceManager spiceManager;

    /**
     * Set in onCreate; getAppContext dereferences it, so callers must run after the application
     * has been created.
     */
    private static MobileApplication application;

    private static List<Station> stationList;

    /**
     * Uses the raw List type, so the result is stored unchecked as the station list. A failure is
     * only logged and leaves the list null.
     */
    private RequestListener<List> requestListener = new RequestListener<List>() {
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Log.e(TAG, "Probleem met het ophalen van de stationslijst", spiceException);
        }

        @Override
        public void onRequestSuccess(List list) {
            Log.i(TAG, "Stationslijst is opgehaald");
            MobileApplication.stationList = list;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "Starting application");
        spiceManager = new SpiceManager(SpiceService.class);
        spiceManager.start(this);
        Intent serviceIntent = new Intent(this, MobileService.class);
        startService(serviceIntent);
        application = this;

        RetrieveStationsRequest retrieveStationsRequest = new RetrieveStationsRequest();
        // The result is cached under the key "stations"; on success requestListener fills
        // stationList.
        spiceManager.execute(retrieveStationsRequest, "stations", -1L, requestListener);

    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
    }

    /**
     * Linear, case-insensitive search on the station name, where the first match wins. For
     * example, an all-lower-case query still finds a station whose name is capitalised.
     */
    public static Station getStationByName(String naam) {
        if (stationList == null) {
            Log.e(TAG, "Stationslijst is nog niet geladen");
        } else {
            for (Station station : stationList) {
                if (station.getNaam().equalsIgnoreCase(naam)) {
                    return station;
                }

            }
        }
        return null;
    }
}
