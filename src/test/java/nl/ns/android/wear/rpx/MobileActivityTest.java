/*
 * Robolectric tests of the phone-side screen. They cover the stored home and work stations,
 * station suggestions, saving, the hints shown when network location or Play services is missing,
 * and choosing and cropping a home photo. Each test drives MobileActivity through controllers and
 * shadows, then reads back Preferences, saved bitmaps and the visibility of views.
 */
package nl.ns.android.wear.rpx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soundcloud.android.crop.Crop;

import launcher.PhoneDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.commonandroid.reisplanner.Station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs with PhoneDevice as the Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneDevice.class)
public class MobileActivityTest {

    private MobileActivity start(boolean netwerkLocatie, boolean playServices) {
        // This first activity only gives access to the shadowed LocationManager and
        // PackageManager. The screen under test is built afterwards, so its setup sees the
        // provider and package state set here.
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).create().get();
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, netwerkLocatie);
        if (playServices) {
            PackageInfo info = new PackageInfo();
            // Installing a package with this name makes Play services appear present to the
            // package manager.
            info.packageName = "com.google.android.gms";
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        return Robolectric.buildActivity(MobileActivity.class).setup().get();
    }

    private static String tekst(Activity activity, int id) {
        return ((AutoCompleteTextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredStations() {
        MobileActivity activity = Robolectric.setupActivity(MobileActivity.class);

        // Before any save the fields show these names; saving in this state stores the codes MAS
        // and UT, as saveStoresBothCodesAndShowsFeedback checks.
        assertEquals("Maastricht", tekst(activity, R.id.huis));
        assertEquals("Utrecht Centraal", tekst(activity, R.id.werk));
    }

    @Test
    public void suggestionsFilterByNameWordAndCodeAndAPickIsSaved() {
        MobileActivity activity = start(true, true);
        AutoCompleteTextView werk = (AutoCompleteTextView) activity.findViewById(R.id.werk);
        ListAdapter suggesties = werk.getAdapter();

        ((StationAdapter) suggesties).getFilter().filter("maas");
        Wachten.idle();
        assertEquals(2, suggesties.getCount());
        ((StationAdapter) suggesties).getFilter().filter("haag");
        Wachten.idle();
        assertEquals("Den Haag Centraal", ((Station) suggesties.getItem(0)).getNaam());
        assertEquals("Den Haag HS", ((Station) suggesties.getItem(1)).getNaam());
        ((StationAdapter) suggesties).getFilter().filter("HT");
        Wachten.idle();
        assertEquals(1, suggesties.getCount());

        // A ListView over the same adapter is passed as parent, so the listener can read the
        // picked item from it at position 0.
        ListView lijst = new ListView(activity);
        lijst.setAdapter(suggesties);
        werk.getOnItemClickListener().onItemClick(lijst, null, 0, 0);
        activity.findViewById(R.id.bewaarButton).performClick();

        // The work station is stored as its code, not as its name.
        assertEquals("HT", Preferences.getWerk());
    }

    @Test
    public void saveStoresBothCodesAndShowsFeedback() {
        // start is used here only to switch network location and Play services on; its activity is
        // dropped for a fresh one.
        start(true, true);
        // Also after the screen turned: the stations come back from its saved state.
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().recreate().get();
        // With both available, save is shown and both hints are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bewaarButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.locatiebepalen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playservices).getVisibility());

        activity.findViewById(R.id.bewaarButton).performClick();

        assertEquals("MAS", Preferences.getThuis());
        assertEquals("UT", Preferences.getWerk());
        assertEquals(activity.getString(R.string.opslaanFeedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkLocationOrPlayServicesTheHintsShowInsteadOfSave() {
        MobileActivity activity = start(false, false);

        assertEquals(View.GONE, activity.findViewById(R.id.bewaarButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playservices).getVisibility());
        View locatieBepalen = activity.findViewById(R.id.locatiebepalen);
        assertEquals(View.VISIBLE, locatieBepalen.getVisibility());
        locatieBepalen.performClick();
        // Tapping the location hint opens the system's location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Picks a gallery photo for home and crops it to a 640 pixel square; the screen restarts
     * between the chooser and the crop result when asked.
     */
    private static MobileActivity kiesHuisFoto(boolean herstart) throws Exception {
        ActivityController<MobileActivity> scherm = Robolectric.buildActivity(MobileActivity.class).setup();
        MobileActivity activity = scherm.get();
        activity.findViewById(R.id.huisImage).performClick();
        Intent kiezer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, kiezer.getAction());

        // Answers the chooser with a gallery image URI. The activity then starts the crop with an
        // output URI in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(kiezer, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent bijsnijden = shadowOf(activity).getNextStartedActivity();
        Uri uitsnede = bijsnijden.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop activity does not run under Robolectric, so the test writes a 640 pixel PNG to
        // that output path itself.
        FileOutputStream output = new FileOutputStream(new File(uitsnede.getPath()));
        Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
        output.close();
        // Recreating between the two results checks that the pending crop survives a restart. The
        // new activity gets the result for the original request intent.
        if (herstart) {
            activity = scherm.recreate().get();
        }
        shadowOf(activity).receiveResult(bijsnijden, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uitsnede));
        return activity;
    }

    private static void huisFotoIsBewaardEnGetoond(MobileActivity activity) {
        assertTrue(BitmapUtils.existsFile(activity, "huis.png"));
        // The 640 pixel crop is stored scaled down to a width of 320.
        assertEquals(320, BitmapUtils.getBitmap(activity, "huis.png").getWidth());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.huisImage)).getDrawable()).getBitmap());
    }

    /**
     * NATIVE graphics mode gives real bitmaps, so compress, decode and the width checks work on
     * actual pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedPhotoIsShownAndSavedAsHuisPng() throws Exception {
        huisFotoIsBewaardEnGetoond(kiesHuisFoto(false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoCroppedWhileTheScreenRestartsIsStillSaved() throws Exception {
        huisFotoIsBewaardEnGetoond(kiesHuisFoto(true));
    }
}
