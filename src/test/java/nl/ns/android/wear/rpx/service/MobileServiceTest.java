/*
 * Exercises the phone side against a simulated watch, AndereKant. Each test fakes the last known
 * network location, sends a message path and checks the messages and advices that come back.
 * Location decides the plan: near Maastricht the advice goes to UT, near Utrecht it goes to MAS,
 * and elsewhere the watch gets /needlocation. Other tests cover the location list, spoken
 * stations, a chosen departure time, the timer threads and the photos sent as a data item.
 */
package nl.ns.android.wear.rpx.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import launcher.PhoneDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import nl.ns.android.wear.rpx.AndereKant;
import nl.ns.android.wear.rpx.MobileActivity;
import nl.ns.android.wear.rpx.MobileApplication;
import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Wachten;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.commonandroid.stations.StationsProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneDevice.class)
public class MobileServiceTest {

    private AndereKant horloge;

    @Before
    public void setUp() {
        // The station list counts as fresh, so no refresh replaces it during a test.
        StationsProvider.setStationsTimestamp(RuntimeEnvironment.getApplication(), System.currentTimeMillis());
        horloge = new AndereKant(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        horloge.sluit();
    }

    /**
     * Sets the last known position for the network provider only, through Robolectric's shadow
     * LocationManager, with the current time as its timestamp.
     */
    private static void staBij(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /**
     * Waits until more than eerder advices have arrived and returns the one at index eerder, so
     * volgendAdvies(1) gives the second advice of a test.
     */
    private Reisadvies volgendAdvies(final int eerder) throws Exception {
        Wachten.tot(() -> horloge.adviezen().size() > eerder);
        return horloge.adviezen().get(eerder);
    }

    @Test
    public void startPlansFromHomeToWorkAndFromWorkHome() throws Exception {
        staBij(50.8497, 5.7053);
        horloge.stuur("/start");
        // The advice uses the short name Utrecht C., while the station list holds Utrecht
        // Centraal.
        Reisadvies advies = volgendAdvies(0);
        assertEquals("UT", advies.getLocatie().getCode());
        assertEquals("Maastricht", advies.getReismogelijkheid(0).getReisfase(0).getVertrekstation());
        assertEquals("Utrecht C.", advies.getReismogelijkheid(0).getReisfase(0).getAankomststation());
        // The suggestions keep their order by name.
        assertEquals("'s-Hertogenbosch", StationsProvider.getStations(RuntimeEnvironment.getApplication()).get(0).getNaam());

        staBij(52.0894, 5.1100);
        horloge.stuur("/start");
        advies = volgendAdvies(1);
        assertEquals("MAS", advies.getLocatie().getCode());
        assertEquals("Utrecht C.", advies.getReismogelijkheid(0).getReisfase(0).getVertrekstation());
    }

    @Test
    public void startElsewhereAsksTheWatchForADestination() throws Exception {
        staBij(52.3789, 4.9003);
        horloge.stuur("/start");
        Wachten.tot(() -> horloge.heeftBericht("/needlocation"));
        assertTrue(horloge.adviezen().isEmpty());
    }

    @Test
    public void withoutALocationOrWithAnUnknownHomeTheWatchGetsNoLocations() throws Exception {
        horloge.stuur("/getlocaties");
        Wachten.tot(() -> horloge.heeftBericht("/selectlocation"));
        // With no location set yet, the first reply is /selectlocation carrying an empty JSON
        // array.
        assertEquals("[]", new String(horloge.berichten.get(0).getData()));

        // XX is set as the home code, and a start near Maastricht must then end in /needlocation
        // and not in an advice.
        Preferences.setThuis("XX");
        staBij(50.8497, 5.7053);
        horloge.stuur("/start");
        Wachten.tot(() -> horloge.heeftBericht("/needlocation"));
        horloge.stuur("/getlocaties");
        // The reply at index 2 comes after the earlier /selectlocation and /needlocation, and it
        // again holds [].
        Wachten.tot(() -> horloge.berichten.size() == 3);
        assertEquals("[]", new String(horloge.berichten.get(2).getData()));
        assertTrue(horloge.adviezen().isEmpty());
    }

    @Test
    public void locationsGoToTheWatchAndAChosenOneIsPlanned() throws Exception {
        staBij(52.3789, 4.9003);
        horloge.stuur("/getlocaties");
        Wachten.tot(() -> horloge.heeftBericht("/selectlocation"));
        // Parsed back from JSON: Huis (MAS) comes first at about 179 km, and Werk (UT) second at
        // about 36 km, with each distance divided by 1000 and compared within 1.
        List<Locatie> locaties = new Gson().fromJson(new String(horloge.berichten.get(0).getData()),
                new TypeToken<List<Locatie>>() { }.getType());
        assertEquals("MAS", locaties.get(0).getCode());
        assertEquals("Huis", locaties.get(0).getNaam());
        assertEquals(179, locaties.get(0).getAfstand() / 1000, 1);
        assertEquals("UT", locaties.get(1).getCode());
        assertEquals(36, locaties.get(1).getAfstand() / 1000, 1);

        // Choosing UT plans from the current station, Amsterdam C., to Utrecht C.
        horloge.stuur("/selectlocation/UT");
        Reisadvies advies = volgendAdvies(0);
        assertEquals("Werk", advies.getLocatie().getNaam());
        assertEquals("Amsterdam C.", advies.getReismogelijkheid(0).getReisfase(0).getVertrekstation());
        assertEquals("Utrecht C.", advies.getReismogelijkheid(0).getReisfase(0).getAankomststation());
    }

    @Test
    public void aSpokenStationIsPlannedAndAnUnknownOneIsNot() throws Exception {
        staBij(52.3789, 4.9003);
        // Waits until Zwolle can be found by name, so the spoken name can be matched to a station.
        Wachten.tot(() -> MobileApplication.getStationByName("Zwolle") != null);
        // The unknown place must give no advice: after the Zwolle advice arrives, exactly one
        // advice is present.
        horloge.stuur("/selectlocationspeech/" + "onbekend%20dorp");
        horloge.stuur("/selectlocationspeech/" + "naar%20Zwolle");
        Reisadvies advies = volgendAdvies(0);
        assertEquals("ZL", advies.getLocatie().getCode());
        assertEquals(1, horloge.adviezen().size());
    }

    @Test
    public void aSelectedTripIsPlannedForItsTime() throws Exception {
        staBij(50.8497, 5.7053);
        horloge.stuur("/start");
        volgendAdvies(0);
        // Tomorrow is now plus 24 × 3600000 = 86400000 ms.
        long morgen = System.currentTimeMillis() + 24 * 3600000L;

        horloge.stuur("/selecttrip/" + morgen);
        Reisadvies advies = volgendAdvies(1);
        long vertrek = advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTimeInMillis();
        // The first departure must fall within 30 minutes (1800000 ms) of the requested time, and
        // not before it.
        assertTrue(vertrek >= morgen && vertrek < morgen + 30 * 60000L);
    }

    @Test
    public void stopAndPauseEndTheMinuteUpdates() throws Exception {
        staBij(50.8497, 5.7053);
        horloge.stuur("/start");
        volgendAdvies(0);
        // At least one live thread named Timer-… must run while advices come in.
        assertTrue(minuutTimers() > 0);

        horloge.stuur("/continue");
        volgendAdvies(1);
        // /continue restarts the updates and gives a new advice, and both /pause and /stop must
        // bring the number of timer threads back to 0.
        horloge.stuur("/pause");
        Wachten.tot(() -> minuutTimers() == 0);

        horloge.stuur("/continue");
        volgendAdvies(2);
        horloge.stuur("/stop");
        Wachten.tot(() -> minuutTimers() == 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveSendsThePhotosToTheWatch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BitmapUtils.saveBitMap(app, "huis.png", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        BitmapUtils.saveBitMap(app, "werk.png", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        Robolectric.setupActivity(MobileActivity.class).findViewById(R.id.bewaarButton).performClick();

        Wachten.tot(() -> !horloge.data.isEmpty());
        // The first data item, at path /locaties, carries the photos as assets huis and werk, told
        // apart by their widths of 32 and 16.
        DataMap locaties = DataMapItem.fromDataItem(horloge.data.get(0)).getDataMap();
        assertEquals("/locaties", horloge.data.get(0).getUri().getPath());
        assertEquals(32, foto(locaties.getAsset("huis")).getWidth());
        assertEquals(16, foto(locaties.getAsset("werk")).getWidth());
    }

    /**
     * The blocking await() runs on a pool thread through supplyAsync, as PendingResult.await must
     * not run on the main thread; get() then waits for the file descriptor, whose stream is
     * decoded.
     */
    private Bitmap foto(Asset asset) throws Exception {
        return BitmapFactory.decodeStream(CompletableFuture.supplyAsync(
                () -> Wearable.DataApi.getFdForAsset(horloge.client, asset).await()).get().getInputStream());
    }

    /**
     * Counts live threads whose names start with Timer-, the default name java.util.Timer gives
     * its thread.
     */
    private static int minuutTimers() {
        int timers = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers++;
            }
        }
        return timers;
    }
}
