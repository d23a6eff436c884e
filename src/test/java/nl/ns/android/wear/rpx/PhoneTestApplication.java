package nl.ns.android.wear.rpx;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import api.TravelDataServer;
import nl.ns.commonandroid.robospice.SpiceService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone app as the system starts it here: the travel-data API is up and robospice's
 * SpiceService answers its binding before MobileApplication.onCreate runs.
 */
public class PhoneTestApplication extends MobileApplication {

    @Override
    public void onCreate() {
        try {
            TravelDataServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SpiceService spiceService = Robolectric.buildService(SpiceService.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, SpiceService.class), spiceService.onBind(new Intent(this, SpiceService.class)));
        super.onCreate();
    }
}
