// Stand-in for the phone's system on Robolectric (the Android host here): before the app's own
// MobileApplication.onCreate it starts the travel-data API stand-in and lets robospice's
// SpiceService answer its binding; then it creates the MobileService that the app asks for, and
// destroys it when the application ends.
package launcher;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import api.TravelDataServer;
import nl.ns.android.wear.rpx.MobileApplication;
import nl.ns.android.wear.rpx.service.MobileService;
import nl.ns.commonandroid.robospice.SpiceService;

import static org.robolectric.Shadows.shadowOf;

public class PhoneDevice extends MobileApplication {

    private ServiceController<MobileService> mobileService;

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
        Intent gevraagd = shadowOf(this).getNextStartedService();
        mobileService = Robolectric.buildService(MobileService.class, gevraagd).create().startCommand(0, 1);
    }

    @Override
    public void onTerminate() {
        mobileService.destroy();
        super.onTerminate();
    }
}
