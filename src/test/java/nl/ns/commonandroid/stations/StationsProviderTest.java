/*
 * Tests the station list. It covers parsing the XML shipped in the assets and finding stations by
 * code or name in any case. It also covers fetching a new list once the saved one is old, and the
 * JSON list that RetrieveStationsRequest returns through a SpiceManager.
 */
package nl.ns.commonandroid.stations;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import launcher.PhoneDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import nl.ns.android.wear.rpx.Wachten;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.SpiceService;
import nl.ns.commonandroid.stations.v2.RetrieveStationsRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneDevice.class)
public class StationsProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theShippedListIsReadAndLookedUpByCodeAndNameInAnyCase() throws Exception {
        // The asset holds 22 stations, and Utrecht Centraal is at index 18, the 19th entry.
        List<Station> stations = StationsProvider.parseStations(context.getAssets().open("stationlist.xml"));
        assertEquals(22, stations.size());
        Station utrecht = stations.get(18);
        assertEquals("UT", utrecht.getCode());
        assertEquals("Utrecht Centraal", utrecht.getNaam());
        assertEquals(52.0894, utrecht.getLocatie().getLatitude(), 0.0001);
        assertTrue(utrecht.isAvt());

        assertEquals("Maastricht", StationsProvider.getStation(context, "mas", StationCriteria.ALL_STATIONS).getNaam());
        // A full name in lower case also finds its station, and an unknown name gives null.
        assertEquals("GVC", StationsProvider.getStation(context, "den haag centraal", StationCriteria.ALL_STATIONS).getCode());
        assertNull(StationsProvider.getStation(context, "Atlantis", StationCriteria.ALL_STATIONS));
    }

    @Test
    public void anOutdatedListIsFetchedAgainFromTheApi() throws Exception {
        // A timestamp 25 hours old (25 × 3600000 ms) makes the list outdated, so getStations must
        // fetch it again and store a timestamp from the last minute.
        StationsProvider.setStationsTimestamp(context, System.currentTimeMillis() - 25 * 3600000L);
        StationsProvider.getStations(context);

        Wachten.tot(() -> StationsProvider.getStationsTimestamp(context) > System.currentTimeMillis() - 60000L);
        assertEquals("Brussel-Zuid/Midi", StationsProvider.getStation(context, "BRUSZ", StationCriteria.ALL_STATIONS).getNaam());
    }

    @Test
    public void theJsonListArrivesThroughRetrieveStationsRequest() throws Exception {
        SpiceManager spiceManager = new SpiceManager(SpiceService.class);
        spiceManager.start(context);
        // A raw List, because RetrieveStationsRequest is run with a raw List result; entries are
        // cast to Station.
        final AtomicReference<List> stations = new AtomicReference<List>();
        spiceManager.execute(new RetrieveStationsRequest(), new RequestListener<List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure ends the test with an AssertionError that carries the SpiceException.
                throw new AssertionError(spiceException);
            }

            @Override
            public void onRequestSuccess(List list) {
                stations.set(list);
            }
        });
        Wachten.tot(() -> stations.get() != null);
        spiceManager.shouldStop();

        Station utrecht = (Station) stations.get().get(18);
        assertEquals("UT", utrecht.getCode());
        assertEquals("Utrecht Centraal", utrecht.getNaam());
        // The JSON list also carries a short name, Utrecht C.
        assertEquals("Utrecht C.", utrecht.getNamen().getKort());
        // Index 22 lies beyond the 22 stations of the shipped XML, so the JSON list is longer, and
        // that entry has country code B.
        assertEquals("B", ((Station) stations.get().get(22)).getLand());
    }
}
