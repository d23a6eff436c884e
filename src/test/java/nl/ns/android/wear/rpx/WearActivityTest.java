package nl.ns.android.wear.rpx;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

import nl.ns.android.wear.rpx.domein.Reisadvies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class WearActivityTest extends HorlogeTest {

    private View toonAdvies(final Reisadvies advies) throws Exception {
        final WearActivity activity = start();
        Wachten.tot(() -> telefoon.heeftBericht("/start"));
        stuurAdvies(advies);
        final View scherm = activity.getWindow().getDecorView();
        Wachten.tot(() -> tekst(scherm, "MAASTRICHT") != null);
        return scherm;
    }

    @Test
    public void anAdviceShowsOnePagePerOption() throws Exception {
        View scherm = toonAdvies(advies(10 * 60000L));

        assertNotNull(tekst(scherm, "WERK"));
        assertNotNull(tekst(scherm, "13 min"));
        assertEquals(2, ((android.support.v4.view.ViewPager) scherm.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void tappingAnOptionSelectsItsTripAndShowsItsPhases() throws Exception {
        Reisadvies advies = advies(10 * 60000L);
        final View scherm = toonAdvies(advies);

        tik(scherm, "MAASTRICHT");

        long vertrek = advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTimeInMillis();
        Wachten.tot(() -> telefoon.heeftBericht("/selecttrip/" + vertrek));
        Wachten.tot(() -> tekst(scherm, "Maastricht") != null);
        SimpleDateFormat uur = new SimpleDateFormat("HH:mm");
        assertNotNull(tekst(scherm, uur.format(advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTime())));
        assertNotNull(tekst(scherm, " +3"));
        assertEquals(scherm.getResources().getColor(R.color.ns_leukenaam), tekst(scherm, "spoor 2").getCurrentTextColor());
        assertEquals(scherm.getResources().getColor(R.color.red), tekst(scherm, "spoor 7").getCurrentTextColor());
    }

    @Test
    public void tappingAPhaseDeselectsTheTripAndShowsTheOptionsAgain() throws Exception {
        final View scherm = toonAdvies(advies(10 * 60000L));
        tik(scherm, "MAASTRICHT");
        Wachten.tot(() -> tekst(scherm, "Maastricht") != null);

        tik(scherm, "Maastricht");

        Wachten.tot(() -> telefoon.heeftBericht("/deselecttrip"));
        Wachten.tot(() -> tekst(scherm, "MAASTRICHT") != null);
        assertNull(tekst(scherm, "Maastricht"));
    }
}
