package nl.ns.android.wear.rpx.service;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import nl.ns.android.wear.rpx.communicatie.Commando;

/**
 * Listener voor data, wat er ook plaatsvindt ergens vam op het netwerk wordt deze methode aangeroepen
 */
public class DataApiListener implements DataApi.DataListener{

    private static final String TAG = DataApiListener.class.getSimpleName();
    private WearService wearService;
    private GoogleApiClient googleApiClient;

    public DataApiListener(WearService wearService, GoogleApiClient googleApiClient) {
        this.wearService = wearService;
        this.googleApiClient = googleApiClient;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // Runs once per batch; each event is routed by the path of its data item, so deleted items
        // are dispatched the same way as changed ones.
        Log.d(TAG, "onDataChanged: " + dataEvents.getCount());
        for (DataEvent event : dataEvents) {
            Log.d(TAG, "Data received: " + event.getDataItem().getUri());

            if (event.getType() == DataEvent.TYPE_DELETED) {
                Log.d(TAG, "DataItem deleted");
            } else if (event.getType() == DataEvent.TYPE_CHANGED) {
                Log.d(TAG, "DataItem changed");
            }

            Commando commando = Commando.getByPath(event.getDataItem().getUri().getPath());
            Log.d(TAG, "Received DataItem: " + commando);
            // ADVIES only triggers a fresh read of all data items in WearService; the advice
            // itself is not taken from this event.
            if (Commando.ADVIES == commando) {
                wearService.updateInformation();
            }
            if (Commando.LOCATIES == commando){
                // The listener runs on the main thread, so the photos are fetched, blocking on each
                // asset, on a thread of their own.
                ImageManager.updateImages(googleApiClient);
            }
        }
    }
}
