package nl.ns.android.wear.rpx;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * De app op het horloge.
 */
public class WearApplication extends Application {

    private static final String TAG = WearApplication.class.getSimpleName();

    private static WearApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Starting application");
        // getAppContext relies on this reference, so it fails if called before onCreate has run.
        application = this;
    }

    public static Context getAppContext() {
        // The application context lives as long as the process, so callers can keep it without
        // holding on to a screen.
        return application.getApplicationContext();
    }
}
