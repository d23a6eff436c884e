package nl.ns.android.wear.rpx.service;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

/**
 * Connection callbacks for the Wearable GoogleApiClient; it never reconnects or retries, so a
 * failed or suspended connection stays that way. For the watch's WearService it registers the
 * data, message and node listeners once connected and starts the service's work.
 */
public class GoogleApiListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  private static final String TAG = GoogleApiListener.class.getSimpleName();

  private WearService wearService;
  private GoogleApiClient googleApiClient;
  private DataApiListener dataApiListener;
  private MessageApiListener messageApiListener;
  private NodeApiListener nodeApiListener;

  public GoogleApiListener() {
  }

  public GoogleApiListener(WearService wearService, GoogleApiClient googleApiClient) {
    this.wearService = wearService;
    this.googleApiClient = googleApiClient;
  }

  /*
   * Called when the GoogleApiClient has connected.
   */
  @Override
  public void onConnected(Bundle bundle) {
    Log.i(TAG, "onConnected() " + bundle);
    if (wearService != null) {
      dataApiListener = new DataApiListener(wearService, googleApiClient);
      messageApiListener = new MessageApiListener();
      nodeApiListener = new NodeApiListener(wearService);
      Wearable.DataApi.addListener(googleApiClient, dataApiListener);
      Wearable.MessageApi.addListener(googleApiClient, messageApiListener);
      Wearable.NodeApi.addListener(googleApiClient, nodeApiListener);

      wearService.connectNode();
      wearService.updateInformation();
      ImageManager.updateImages(googleApiClient);
    }
  }

  /**
   * Removes the listeners that onConnected registered.
   */
  public void unregister() {
    if (dataApiListener != null) {
      Wearable.DataApi.removeListener(googleApiClient, dataApiListener);
      Wearable.MessageApi.removeListener(googleApiClient, messageApiListener);
      Wearable.NodeApi.removeListener(googleApiClient, nodeApiListener);
    }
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
