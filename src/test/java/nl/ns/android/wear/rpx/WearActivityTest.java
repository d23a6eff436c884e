/*
 * Robolectric tests of the watch screen, built on HorlogeTest. The phone side waits for the
 * watch's /start message and puts an advice on the data layer. The tests then poll with
 * Wachten.tot until the screen shows it. They cover the option pages, reopening, selecting and
 * deselecting a trip with the messages this sends, restarting from saved state, and photos that
 * arrive as assets.
 */
package nl.ns.android.wear.rpx;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;

import de.greenrobot.event.EventBus;
import nl.ns.android.wear.rpx.event.MinuteEvent;

import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.BitmapUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class WearActivityTest extends HorlogeTest {

    private View toonAdvies(final Reisadvies advies) throws Exception {
        final WearActivity activity = start();
        // The advice goes out only after the phone side saw /start. The upper-case station name
        // then marks that an option page has rendered.
        Wachten.tot(() -> telefoon.heeftBericht("/start"));
        stuurAdvies(advies);
        final View scherm = activity.getWindow().getDecorView();
        Wachten.tot(() -> tekst(scherm, "MAASTRICHT") != null);
        return scherm;
    }

    @Test
    public void anAdviceShowsOnePagePerOption() throws Exception {
        Reisadvies advies = advies(10 * 60000L);
        View scherm = toonAdvies(advies);

        assertNotNull(tekst(scherm, "WERK"));
        // 10 minutes and the 3 minutes' delay, counted from the minute the page shows in.
        long vertrek = advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTimeInMillis() / 60000 + 3;
        // Both sides are whole minutes. With a departure at 12:13 and now 12:03:45, the page must
        // read 12:13 + 3 - 12:03, which is "13 min".
        assertNotNull(tekst(scherm, (vertrek - System.currentTimeMillis() / 60000) + " min"));
        // One pager page per option, and advies builds two.
        assertEquals(2, ((android.support.v4.view.ViewPager) scherm.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void reopenedTheAppShowsTheHeldAdvice() throws Exception {
        toonAdvies(advies(10 * 60000L));
        // Activity and service are both torn down, so the advice shown after the next start must
        // come from state the app kept.
        scherm.pause().stop().destroy();
        service.destroy();

        View heropend = start().getWindow().getDecorView();

        Wachten.tot(() -> tekst(heropend, "MAASTRICHT") != null);
    }

    @Test
    public void tappingAnOptionSelectsItsTripAndShowsItsPhases() throws Exception {
        Reisadvies advies = advies(10 * 60000L);
        final View scherm = toonAdvies(advies);

        tik(scherm, "MAASTRICHT");

        long vertrek = advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTimeInMillis();
        // The trip is named in the path: /selecttrip/ followed by the first phase's departure in
        // epoch milliseconds.
        Wachten.tot(() -> telefoon.heeftBericht("/selecttrip/" + vertrek));
        Wachten.tot(() -> tekst(scherm, "Maastricht") != null);
        SimpleDateFormat uur = new SimpleDateFormat("HH:mm");
        assertNotNull(tekst(scherm, uur.format(advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTime())));
        // The 3 minute delay shows as " +3", with a leading space.
        assertNotNull(tekst(scherm, " +3"));
        // Departure platform 2 keeps the regular colour, while the changed arrival platform 7 is
        // red.
        assertEquals(scherm.getResources().getColor(R.color.ns_leukenaam), tekst(scherm, "spoor 2").getCurrentTextColor());
        assertEquals(scherm.getResources().getColor(R.color.red), tekst(scherm, "spoor 7").getCurrentTextColor());
    }

    @Test
    public void aRecreatedScreenSkipsAMinuteBeforeItsLayoutAndShowsItsPagesAgain() throws Exception {
        toonAdvies(advies(10 * 60000L));
        herstart();
        // The options come back without the phone sending the advice again.
        Wachten.tot(() -> tekst(scherm.get().getWindow().getDecorView(), "MAASTRICHT") != null);

        tik(scherm.get().getWindow().getDecorView(), "MAASTRICHT");
        Wachten.tot(() -> tekst(scherm.get().getWindow().getDecorView(), "Maastricht") != null);
        herstart();
        Wachten.tot(() -> tekst(scherm.get().getWindow().getDecorView(), "Maastricht") != null);
        // EventBus logs what a subscriber throws.
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).stream().noneMatch(log -> log.type == Log.ERROR));
    }

    /**
     * The system recreates the screen from its saved state; a minute passes before its layouts
     * have inflated.
     */
    private void herstart() {
        Bundle staat = new Bundle();
        // State is saved between pause and stop, and the same Bundle feeds both create and
        // postCreate.
        scherm.pause().saveInstanceState(staat).stop().destroy();
        scherm = Robolectric.buildActivity(WearActivity.class).create(staat).start();
        // Posting between start and postCreate delivers the minute tick to a screen whose state is
        // restored but whose layout has not been set up yet.
        EventBus.getDefault().post(new MinuteEvent());
        scherm.postCreate(staat).resume().visible();
    }

    @Test
    public void tappingAPhaseDeselectsTheTripAndShowsTheOptionsAgain() throws Exception {
        final View scherm = toonAdvies(advies(10 * 60000L));
        tik(scherm, "MAASTRICHT");
        Wachten.tot(() -> tekst(scherm, "Maastricht") != null);

        // The phases show the station in mixed case, so this tap hits the phase rather than the
        // option page.
        tik(scherm, "Maastricht");

        Wachten.tot(() -> telefoon.heeftBericht("/deselecttrip"));
        Wachten.tot(() -> tekst(scherm, "MAASTRICHT") != null);
        // tekst only finds shown views, so the phase must be gone or hidden once the options
        // return.
        assertNull(tekst(scherm, "Maastricht"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromThePhoneAreSavedAndShownBehindTheirLocation() throws Exception {
        final View scherm = toonAdvies(advies(10 * 60000L));
        ByteArrayOutputStream foto = new ByteArrayOutputStream();
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, foto);
        PutDataMapRequest request = PutDataMapRequest.create("/locaties");
        request.getDataMap().putAsset("werk", Asset.createFromBytes(foto.toByteArray()));

        Wearable.DataApi.putDataItem(telefoon.client, request.asPutDataRequest());

        // The file is written first and the image view gets it later; the 24 pixel width shows
        // that it holds this photo.
        Wachten.tot(() -> BitmapUtils.existsFile(scherm.getContext(), "werk.png"));
        Wachten.tot(() -> ((ImageView) scherm.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        assertEquals(24, ((BitmapDrawable) ((ImageView) scherm.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
    }
}
