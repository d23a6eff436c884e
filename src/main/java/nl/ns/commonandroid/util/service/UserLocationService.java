package nl.ns.commonandroid.util.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import de.greenrobot.event.EventBus;

import nl.ns.commonandroid.util.location.LocationRequestFactory;
import nl.ns.commonandroid.util.playservices.PlayServicesAvailabilityChecker;

/**
 * Service providing user location services.
 */
public class UserLocationService extends AbstractNsBaseService implements
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

    /**
     * Key to specify an update interval for this Service.
     */
    public static final String UPDATE_INTERVAL_SECONDS = "UPDATE_INTERVAL_SECONDS";

    /**
     * Key to specify whether continuous updates must be received or not.
     */
    public static final String CONTINUOUS = "CONTINUOUS";

    /**
     * Key to specify whether the last know location must be used or not.
     */
    private static final String USE_LAST_LOCATION = "useLastLocation";

    /**
     * Default update interval in seconds.
     */
    public static final int DEFAULT_UPDATE_INTERVAL = 60;

    private static final String TAG = UserLocationService.class.getSimpleName();

    /**
     * The timeout is in milliseconds, so 10 s. It matches the expiry in
     * LocationRequestFactory.oneTimeHighAccuracy.
     */
    private static final int TIME_OUT = 10000;

    // Handles timeout if user location cannot be found.
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        // Message 0 is the only timeout signal. It is posted only by oneTimeHighAccuracy and
        // cleared in onDestroy.
        @Override
        public void handleMessage(Message msg) {
            /*
             * Timeout. Let's remove the listener probably it is still registered. No use checking
             * if that is the case: Not interesting.
             */
            if (msg.what == 0) {
                if (locationClient != null && locationClient.isConnected()) {
                    // Updates are removed only for this service as listener, while the one-shot
                    // request was registered with a separate anonymous callback. That callback
                    // stays registered until the client disconnects in onDestroy.
                    locationClient.removeLocationUpdates(UserLocationService.this);
                }
                // This service sends nothing and stops if timeout passes.
                EventBus.getDefault().post(new UserLocationEvent(null));
                stopSelf();
            }
            super.handleMessage(msg);
        }
    };
    private LocationClient locationClient;
    private boolean inProgress;
    private int updateIntervalInSeconds;
    private boolean continuous;
    private boolean useLastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        inProgress = false;
        // The client is created on every onCreate, so locationClient is never null after it.
        // getOrCreateLocationClient only matters if that changes.
        locationClient = new LocationClient(this, this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending timeout is removed so it cannot post an empty event or call stopSelf after
        // the service is gone.
        timeoutHandler.removeMessages(0);

        if (locationClient != null) {
            locationClient.disconnect();
        }
    }

    /**
     * Creates an intent for delivering one single location update response, optionally using this
     * device's last known location if available and requesting a fresh update otherwise. The
     * delivered response is sent using an {@link EventBus} message {@link UserLocationEvent}
     * containing an Optional {@link Location} target and null on failure.
     *
     * @param context The context necessary to create the intent.
     * @param useLastLocation set to true to use this device´s location if available and request a
     * fresh update otherwise, set to false to always get a fresh update.
     * @return an Intent that, when started, provides a single location update.
     */
    public static Intent oneTimeHighAccuracy(Context context, boolean useLastLocation) {
        final Intent intent = new Intent(context, UserLocationService.class);
        intent.putExtra(CONTINUOUS, false);
        // UPDATE_INTERVAL_SECONDS is not set, so one-time requests fall back to the default
        // interval, which only continuous mode uses.
        intent.putExtra(USE_LAST_LOCATION, useLastLocation);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras are read again on each start and overwrite the fields. A start that comes in
        // while connected changes the mode but triggers no new request.
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");

        // Set the update interval
        updateIntervalInSeconds = intent
                .getIntExtra(UPDATE_INTERVAL_SECONDS, DEFAULT_UPDATE_INTERVAL);
        continuous = intent.getBooleanExtra(CONTINUOUS, false);
        useLastLocation = intent.getBooleanExtra(USE_LAST_LOCATION, false);

        // Without Play Services nothing is requested and no event is posted, but the service keeps
        // running until stopped.
        if (PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this)) {
            // A new connection is made only when not connected and none is pending. inProgress
            // marks a connect in flight until it fails, and it is never reset on success.
            if (!locationClient.isConnected()) {
                if (!inProgress) {
                    final LocationClient client = getOrCreateLocationClient();
                    if (!client.isConnected() || !client.isConnecting() && !inProgress) {
                        inProgress = true;
                        client.connect();
                    }
                }
            }
        }
        // If the process is killed the service is not restarted, so a pending one-time request is
        // simply dropped.
        return START_NOT_STICKY;
    }

    /**
     * Creates (if required) a LocationClient and returns.
     * @return a LocationClient
     */
    private LocationClient getOrCreateLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(this, this, this);
        }
        return locationClient;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // GooglePlayServices

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");

        // The mode is the one from the latest onStartCommand before the connection completed.
        if (continuous) {
            startContinuousLocationUpdatesAndPublishLocationEvents();
        } else {
            oneTimeLastLocationOrUpdateRequest();
        }
    }

    private void startContinuousLocationUpdatesAndPublishLocationEvents() {
        final LocationRequest request =
                LocationRequestFactory.continuousUpdatesHighAccuracy(updateIntervalInSeconds);

        // The listener drops null fixes and keeps posting until the service is destroyed. No
        // timeout and no stopSelf apply in continuous mode.
        final LocationListener callback = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    EventBus.getDefault().post(new UserLocationEvent(location));
                }
            }
        };

        locationClient.requestLocationUpdates(request, callback);
    }

    private void oneTimeLastLocationOrUpdateRequest() {
        if (useLastLocation) {
            // If accuracy is not very important and speed is; use the
            // last known location
            final Location lastLocation = locationClient.getLastLocation();
            // A cached fix is posted right away and the service stops. With no cached fix it falls
            // back to a fresh one-time request.
            if (lastLocation != null) {
                EventBus.getDefault().post(new UserLocationEvent(lastLocation));
                stopSelf();
            } else {
                oneTimeHighAccuracy();
            }
        } else {
            oneTimeHighAccuracy();
        }
    }

    private void oneTimeHighAccuracy() {
        final LocationRequest request = LocationRequestFactory.oneTimeHighAccuracy();
        final LocationListener callback = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    EventBus.getDefault().post(new UserLocationEvent(location));
                }
                // This service only returns one location request when not using
                // last location.
                stopSelf();
            }
        };

        locationClient.requestLocationUpdates(request, callback);
        // The timeout starts after the request is registered. If no fix comes within 10 s, the
        // handler posts an empty event and stops the service.
        timeoutHandler.sendEmptyMessageDelayed(0, TIME_OUT);
    }

    @Override
    public void onDisconnected() {
        // Losing the connection ends the service in every mode, including continuous.
        stopSelf();
    }

    // LocationListener

    @Override
    public void onLocationChanged(Location location) {
        // This callback runs only if the service itself was registered as listener. The requests
        // above register anonymous callbacks instead.
        locationClient.disconnect();
        // This service only returns one location request when not using last
        // location
        stopSelf();
    }

    // OnConnectionFailedListener

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // inProgress is cleared so a later start can try to connect again. The stop itself happens
        // right away.
        inProgress = false;
        stopSelf();
    }

}
