/*
 * Drives the watch activity through choosing a destination while a simulated phone exchanges
 * message paths with it, checking the vertical pager's page and the texts on screen. The first
 * test chooses from a list the phone sends after /needlocation, and the second speaks a
 * destination through the speech recognizer intent. The third makes sure a choice whose advice has
 * already come shows that advice on the next options page instead of a loader.
 */
package nl.ns.android.wear.rpx.locatieselectie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import nl.ns.android.wear.rpx.HorlogeTest;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Wachten;
import nl.ns.android.wear.rpx.WearActivity;
import nl.ns.android.wear.rpx.WearApplication;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.BitmapUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class LocatieSelectiesFragmentTest extends HorlogeTest {

    /**
     * Current page of the vertical pager: the tests expect 0 while a location is being chosen and
     * 1 once a choice is made.
     */
    private static int pagina(WearActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.verticalViewPager)).getCurrentItem();
    }

    @Test
    public void aNeededLocationIsChosenFromHomeAndWork() throws Exception {
        final WearActivity activity = start();
        Wachten.tot(() -> telefoon.heeftBericht("/start"));

        telefoon.stuur("/needlocation");
        Wachten.tot(() -> pagina(activity) == 0 && telefoon.heeftBericht("/getlocaties"));
        // Huis is 400 m away and Werk 36200 m, so the labels show km with one decimal: 400 → 0.4
        // and 36200 → 36.2. Huis has false as its fourth argument, and its entry is expected to be
        // disabled.
        telefoon.stuur("/selectlocation", new Gson().toJson(Arrays.asList(
                new Locatie("MAS", "Huis", 400f, false), new Locatie("UT", "Werk", 36200f, true))).getBytes());
        final View scherm = activity.getWindow().getDecorView();
        Wachten.tot(() -> tekst(scherm, "Werk (36.2 km)") != null);
        assertFalse(tekst(scherm, "Huis (0.4 km)").isEnabled());

        tik(scherm, "Werk (36.2 km)");

        // The tap sends Werk's code, UT, appended to /selectlocation, and then page 1 must show a
        // visible loader.
        Wachten.tot(() -> telefoon.heeftBericht("/selectlocation/UT"));
        Wachten.tot(() -> pagina(activity) == 1 && scherm.findViewById(R.id.loader) != null);
        assertEquals(View.VISIBLE, scherm.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void aSpokenDestinationIsSentToThePhone() throws Exception {
        final WearActivity activity = start();
        Wachten.tot(() -> telefoon.heeftBericht("/start"));

        tik(activity.getWindow().getDecorView(), "Spreek in");
        Intent herkenning = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, herkenning.getAction());
        // Two recognition results are returned, but only the first goes into the sent path, with
        // its space encoded as + (naar+Zwolle).
        shadowOf(activity).receiveResult(herkenning, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("naar Zwolle", "naar Zwolsche"))));

        Wachten.tot(() -> telefoon.heeftBericht("/selectlocationspeech/naar+Zwolle"));
        Wachten.tot(() -> pagina(activity) == 1);
    }

    @Test
    public void aTappedLocationNoLongerWaitsOnceItsAdviceHasCome() throws Exception {
        BitmapUtils.saveBitMap(RuntimeEnvironment.getApplication(), "werk.png", Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
        final WearActivity activity = start();
        final View scherm = activity.getWindow().getDecorView();
        Wachten.tot(() -> telefoon.heeftBericht("/start"));
        telefoon.stuur("/selectlocation", new Gson().toJson(Arrays.asList(new Locatie("UT", "Werk", 36200f, true))).getBytes());
        Wachten.tot(() -> tekst(scherm, "Werk (36.2 km)") != null);
        tik(scherm, "Werk (36.2 km)");
        Wachten.tot(() -> telefoon.heeftBericht("/selectlocation/UT"));
        // The Werk advice must come before the new spoken choice, so the options page opened next
        // has an advice to show.
        stuurAdvies(advies(10 * 60000L));
        Wachten.tot(() -> tekst(scherm, "WERK") != null);
        // Kept so the old loader can be told apart from the one on the page opened next.
        final View loader = scherm.findViewById(R.id.loader);

        tik(scherm, "Spreek in");
        Intent herkenning = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(herkenning, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("naar Zwolle"))));

        // The new options page shows the held advice, not the loader of the old choice.
        Wachten.tot(() -> scherm.findViewById(R.id.loader) != null && scherm.findViewById(R.id.loader) != loader);
        assertEquals(View.GONE, scherm.findViewById(R.id.loader).getVisibility());
        assertNotNull(tekst(scherm, "WERK"));
        // The spoken choice is still sent, and its own advice, with location Zwolle, then shows
        // ZWOLLE in place of WERK.
        Wachten.tot(() -> telefoon.heeftBericht("/selectlocationspeech/naar+Zwolle"));
        Reisadvies zwolle = advies(10 * 60000L);
        zwolle.setLocatie(new Locatie("ZL", "Zwolle", 0f, false));
        stuurAdvies(zwolle);
        Wachten.tot(() -> tekst(scherm, "ZWOLLE") != null);
    }
}
