/*
 * Tests the trip planner request: a query from Maastricht to Utrecht, how an address or postcode
 * destination is encoded into the query string, and an unknown station code that reaches a
 * SpiceManager listener as a failure.
 */
package nl.ns.commonandroid.reisplanner;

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

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import nl.ns.android.wear.rpx.Wachten;
import nl.ns.commonandroid.robospice.SpiceService;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneDevice.class)
public class ReisplannerRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a query from station codes looked up among all stations; a null destination stays
     * null, so a test can set its own.
     */
    private ReisVraag reisVraag(String van, String naar, Date datum) {
        ReisVraag reisVraag = new ReisVraag();
        reisVraag.van = StationsProvider.getStation(context, van, StationCriteria.ALL_STATIONS);
        reisVraag.naar = naar == null ? null : StationsProvider.getStation(context, naar, StationCriteria.ALL_STATIONS);
        reisVraag.setReisdatum(datum);
        return reisVraag;
    }

    @Test
    public void thePlannerGivesOptionsAfterTheAskedTime() {
        // Three hours ahead: 3 × 3600000 ms.
        Date gevraagd = new Date(System.currentTimeMillis() + 3 * 3600000L);
        ReisVraag reisVraag = reisVraag("mas", "ut", gevraagd);
        ReisplannerRequest request = new ReisplannerRequest(reisVraag);
        // The request is called directly, not through a SpiceManager, so its HTTP request factory
        // is set by hand.
        request.setHttpRequestFactory(SpiceService.createRequestFactory(context));

        // With 0 and 3 as the last two arguments, four options are expected back.
        ReisAdvies advies = request.getReisAdvies(reisVraag, 0, 3);

        assertEquals(4, advies.getReismogelijkheden().size());
        ReisMogelijkheid eerste = advies.getEersteReisMogelijkheid();
        // The first option leaves no earlier than the asked time and less than 30 minutes after
        // it.
        assertTrue(!eerste.actueleVertrektijd.getTime().before(gevraagd));
        assertTrue(eerste.actueleVertrektijd.getTimeInMillis() < gevraagd.getTime() + 30 * 60000L);
        ReisDeel deel = eerste.eersteReisDeel();
        assertEquals("Maastricht", deel.vertrek().naam);
        assertEquals("Utrecht Centraal", deel.aankomst().naam);
        // A departure on time has an empty delay string and a planned platform.
        assertEquals("", deel.vertrek().getVertrekVertraging());
        assertTrue(deel.vertrek().isGeplandSpoor);
        assertNotNull(deel.vertrek().spoor);
        assertTrue(deel.aankomst().tijd.after(deel.vertrek().tijd));
    }

    @Test
    public void anAddressOrPostcodeGoesEncodedIntoThePlannerUrl() {
        ReisVraag reisVraag = new ReisVraag();
        Adres adres = new Adres();
        adres.setStraatnaam("Stationsplein 1");
        reisVraag.naar = adres;
        // A street address gives toStreet and an empty toCity, with the space encoded as +.
        assertEquals("toStreet=Stationsplein+1&toCity=&travelMethodTo=" + ReisMethode.trein.apiRepresentatie, reisVraag.toApiUrl());

        Postcode postcode = new Postcode();
        postcode.setPostcode("3511 CE&x=1");
        reisVraag.naar = postcode;
        // Reserved characters are percent-encoded (& → %26, = → %3D, space → +), so the whole
        // postcode stays the value of toZip.
        assertEquals("toZip=3511+CE%26x%3D1&travelMethodTo=" + ReisMethode.trein.apiRepresentatie, reisVraag.toApiUrl());
    }

    @Test
    public void anUnknownStationReachesTheListenerAsAFailure() throws Exception {
        Station onbekend = new Station();
        onbekend.setAbbreviation("XYZ");
        ReisVraag reisVraag = reisVraag("mas", null, new Date());
        // The destination is a Station with only the abbreviation XYZ set.
        reisVraag.naar = onbekend;
        SpiceManager spiceManager = new SpiceManager(SpiceService.class);
        spiceManager.start(context);
        final AtomicReference<SpiceException> fout = new AtomicReference<SpiceException>();
        spiceManager.execute(new ReisplannerRequest(reisVraag), new RequestListener<ReisAdvies>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                fout.set(spiceException);
            }

            @Override
            public void onRequestSuccess(ReisAdvies reisAdvies) {
                // Success fails the test, since the unknown station must end in onRequestFailure.
                throw new AssertionError("Geen advies verwacht");
            }
        });
        Wachten.tot(() -> fout.get() != null);
        spiceManager.shouldStop();
    }
}
