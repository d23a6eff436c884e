package nl.ns.android.wear.rpx;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import api.TravelDataServer;
import nl.ns.android.wear.rpx.service.MobileService;
import nl.ns.commonandroid.robospice.SpiceService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone app as the system starts it here: the travel-data API is up, robospice's SpiceService
 * answers its binding, and the MobileService that MobileApplication asks for is created (and
 * destroyed when the test's application ends).
 */
public class PhoneTestApplication extends MobileApplication {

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

    public MobileService getMobileService() {
        return mobileService.get();
    }

    @Override
    public void onTerminate() {
        mobileService.destroy();
        super.onTerminate();
    }
}
