package nl.ns.android.wear.rpx.service;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection callbacks for the Wearable GoogleApiClient; it only logs each event and never
 * reconnects or retries, so a failed or suspended connection stays that way.
 */
public class GoogleApiListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  private static final String TAG = GoogleApiListener.class.getSimpleName();

  public GoogleApiListener() {
  }

  /*
   * Called when the GoogleApiClient has connected.
   */
  @Override
  public void onConnected(Bundle bundle) {
    Log.i(TAG, "onConnected() " + bundle);
  }

  /*
   * Called when the connection of the GoogleApiClient is suspended.
   */
  @Override
  public void onConnectionSuspended(int i) {
    Log.d(TAG, "onConnectionSuspended() " + i);
  }

  /*
   * Called when the GoogleApiClient could not connect.
   */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // The ConnectionResult is not inspected, so the failure reason appears nowhere in the log.
    Log.d(TAG, "onConnectionFailed()");
  }
}
