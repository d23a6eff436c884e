// Stand-in for Google Play services' WearableListenerService: while created it receives the
// messages and data changes sent to its device (its application context) on the data layer.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (DataLayer.class) {
            DataLayer.device(getApplicationContext()).services.add(this);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (DataLayer.class) {
            DataLayer.device(getApplicationContext()).services.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }
}
