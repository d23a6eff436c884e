/*
 * Base for the Robolectric watch tests. Before each test, sticky events and the selected-trip
 * preference are cleared and a fresh AndereKant plays the phone. After each test, whatever start
 * created is torn down and the phone client is disconnected. start builds WearActivity, creates
 * WearService from the intent the activity asked for, and runs the main looper. The static helpers
 * build advices and find or tap shown text in a view tree.
 */
package nl.ns.android.wear.rpx;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.greenrobot.event.EventBus;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.ReisfaseEnum;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.android.wear.rpx.service.WearService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the watch tests: the watch app started as it starts (WearActivity, then the
 * WearService it asks for), with the test playing the phone on the data layer.
 */
public abstract class HorlogeTest {

    protected AndereKant telefoon;
    protected ActivityController<WearActivity> scherm;
    protected ServiceController<WearService> service;

    @Before
    public void zetHorlogeKlaar() {
        // The default EventBus lives for the whole process and keeps sticky events, so they are
        // cleared here and again in ruimHorlogeOp to keep tests apart.
        EventBus.getDefault().removeAllStickyEvents();
        nl.ns.android.wear.rpx.util.Preferences.setReismogelijkheidselected(false);
        telefoon = new AndereKant(RuntimeEnvironment.getApplication());
    }

    @After
    public void ruimHorlogeOp() {
        // Both stay null when a test never called start; herstart in WearActivityTest replaces
        // scherm, so the latest controller is the one cleaned up.
        if (scherm != null) {
            scherm.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        telefoon.sluit();
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected WearActivity start() throws Exception {
        scherm = Robolectric.buildActivity(WearActivity.class).setup();
        // The activity's setup is expected to have requested WearService, and that intent is
        // reused to create it.
        Intent gevraagd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(WearService.class, gevraagd).create();
        // Runs the work queued on the main looper, so what create posted is done before the test
        // continues.
        Wachten.idle();
        return scherm.get();
    }

    protected void stuurAdvies(Reisadvies advies) {
        PutDataMapRequest request = PutDataMapRequest.create("/advies");
        // The advice travels as Gson JSON under key "advies" at path /advies, the form
        // AndereKant.adviezen parses.
        request.getDataMap().putString("advies", new Gson().toJson(advies));
        Wearable.DataApi.putDataItem(telefoon.client, request.asPutDataRequest());
    }

    /**
     * An advice to work with two options: the first leaves from Maastricht platform 2,
     * 3 minutes late, the second half an hour later from Sittard; both arrive at Utrecht Centraal
     * on a changed platform 7.
     */
    protected static Reisadvies advies(long vertrekOver) {
        Reisadvies advies = new Reisadvies();
        advies.setLocatie(new Locatie("UT", "Werk", 12000f, true));
        for (int i = 0; i < 2; i++) {
            Reismogelijkheid mogelijkheid = advies.createReismogelijkheid();
            Reisfase fase = mogelijkheid.createReisfase();
            fase.setReisfaseEnum(ReisfaseEnum.VERTREKAANKOMST);
            fase.setVertrekstation(i == 0 ? "Maastricht" : "Sittard");
            // Option i leaves i half hours after the first. With vertrekOver of 10 minutes that is
            // 10 and 40 minutes from now, and each option arrives 120 minutes after it leaves.
            fase.setVertrektijd(tijd(vertrekOver + i * 30 * 60000L));
            fase.setVertrekvertraging(i == 0 ? 3 : 0);
            fase.setVertrekspoor("2");
            fase.setAankomststation("Utrecht C.");
            fase.setAankomsttijd(tijd(vertrekOver + i * 30 * 60000L + 120 * 60000L));
            fase.setAankomstspoor("7");
            fase.setGewijzigdAankomstspoor(true);
            mogelijkheid.createReisfase().setReisfaseEnum(ReisfaseEnum.UITCHECKEN);
        }
        return advies;
    }

    protected static Calendar tijd(long vanafNu) {
        Calendar tijd = Calendar.getInstance();
        // Dividing and then multiplying by 60000 rounds down to the whole minute: 12:03:45 plus 10
        // minutes becomes 12:13:00.
        tijd.setTimeInMillis((System.currentTimeMillis() + vanafNu) / 60000 * 60000);
        return tijd;
    }

    protected static List<TextView> teksten(View view) {
        List<TextView> teksten = new ArrayList<TextView>();
        // Only shown views count, so text in hidden views is not found.
        if (view instanceof TextView && view.isShown()) {
            teksten.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                teksten.addAll(teksten(((ViewGroup) view).getChildAt(i)));
            }
        }
        return teksten;
    }

    /**
     * Taps the view that shows the text, or its nearest ancestor that takes taps.
     */
    protected static void tik(View view, String tekst) {
        View doel = tekst(view, tekst);
        // getParent is cast to View, so the walk expects some view with a listener below the root.
        while (!doel.hasOnClickListeners()) {
            doel = (View) doel.getParent();
        }
        doel.performClick();
    }

    protected static TextView tekst(View view, String tekst) {
        for (TextView textView : teksten(view)) {
            // The first match in depth-first order wins. The comparison is exact and
            // case-sensitive, which lets tests tell "MAASTRICHT" on the option pages from
            // "Maastricht" in the phases.
            if (textView.getText().toString().equals(tekst)) {
                return textView;
            }
        }
        return null;
    }
}
