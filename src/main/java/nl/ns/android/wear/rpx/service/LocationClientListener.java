package nl.ns.android.wear.rpx.service;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;

/**
 * <p>
 *   Verzorgt het krijgen van een locatie van de mobile telefoon of tablet.
 * </p>
 * <p>
 *   Vraagt locatie-updates aan zodra de {@link LocationClient} verbonden is.
 * </p>
 * 
 */
public class LocationClientListener implements GooglePlayServicesClient.ConnectionCallbacks,
    GooglePlayServicesClient.OnConnectionFailedListener {

  private static final String TAG = LocationClientListener.class.getSimpleName();

  /**
   * Has to be set through setLocationClient before the client connects, or onConnected and
   * onDisconnected fail on a null client.
   */
  private LocationClient locationClient;
  
  private LocationRequest locationRequest;
  
  private LocationChangedListener locationChangedListener = new LocationChangedListener();

  void setLocationClient(LocationClient locationClient) {
    this.locationClient = locationClient;
  }

  /*
   * Called by Location Services when the request to connect the client
   * finishes successfully. At this point, you can request the current
   * location or start periodic updates
   */
  @Override
  public void onConnected(Bundle bundle) {
    Log.i(TAG, "onConnected() " + bundle);
    // A new request is built on every connect, so reconnecting replaces the settings and registers
    // the same listener again.
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    // Updates come every 300000 ms (5 minutes), but never faster than every 60000 ms (1 minute)
    // when other apps ask for location more often.
    locationRequest.setInterval(300000L);
    locationRequest.setFastestInterval(60000L);
    locationClient.requestLocationUpdates(locationRequest, locationChangedListener);
  }

  /*
   * Called by Location Services when the connection to the
   * location client drops.
   */
  @Override
  public void onDisconnected() {
    // Unregisters the listener that onConnected registered, while the client can still take the
    // call; a dropped connection has ended its updates already.
    if (locationClient.isConnected()) {
      locationClient.removeLocationUpdates(locationChangedListener);
    }
    Log.i(TAG, "onDisconnected() ");
  }

  /*
   * Called by Location Services if the attempt to
   * Location Services fails.
   */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    Log.d(TAG, "onConnectionFailed()");
  }
}
