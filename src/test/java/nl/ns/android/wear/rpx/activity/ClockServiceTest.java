/*
 * Draws ClockService's engine into a 320 pixel bitmap and checks its pixels. When interactive
 * there is a red seconds hand on a mostly yellow face. In ambient mode there is a black background
 * with only light hands. While hidden the picture does not change. Helpers map clock angles to
 * pixels and count pixels that pass a colour test.
 */
package nl.ns.android.wear.rpx.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.function.IntPredicate;

import nl.ns.android.wear.rpx.Wachten;
import nl.ns.android.wear.rpx.WearApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockServiceTest {

    private static final int GROOTTE = 320;

    private static Bitmap teken(CanvasWatchFaceService.Engine engine) {
        Bitmap beeld = Bitmap.createBitmap(GROOTTE, GROOTTE, Bitmap.Config.ARGB_8888);
        // The bounds match the bitmap, and kleur assumes the same square centred at 160,160.
        engine.onDraw(new Canvas(beeld), new Rect(0, 0, GROOTTE, GROOTTE));
        return beeld;
    }

    /**
     * The colour at a fraction of the radius, at an angle from twelve o'clock.
     */
    private static int kleur(Bitmap beeld, double graden, double fractie) {
        // Subtracting 90 makes 0 degrees point up and, because y grows downwards, 90 degrees point
        // to three o'clock. At 90 degrees and fraction 0.5, x is 160 + 80 = 240 and y is 160.
        double hoek = Math.toRadians(graden - 90);
        int x = (int) Math.round(GROOTTE / 2.0 + Math.cos(hoek) * fractie * GROOTTE / 2.0);
        int y = (int) Math.round(GROOTTE / 2.0 + Math.sin(hoek) * fractie * GROOTTE / 2.0);
        return beeld.getPixel(x, y);
    }

    /**
     * All three channels must exceed 180; the yellow face, with blue at 0x17, fails this test.
     */
    private static boolean licht(int kleur) {
        return Color.red(kleur) > 180 && Color.green(kleur) > 180 && Color.blue(kleur) > 180;
    }

    private static int tel(Bitmap beeld, IntPredicate soort) {
        int aantal = 0;
        for (int x = 0; x < GROOTTE; x++) {
            for (int y = 0; y < GROOTTE; y++) {
                aantal += soort.test(beeld.getPixel(x, y)) ? 1 : 0;
            }
        }
        return aantal;
    }

    private static int rood(Bitmap beeld) {
        return tel(beeld, kleur -> Color.red(kleur) > 200 && Color.green(kleur) < 60);
    }

    @Test
    public void theFaceShowsTheTimeDimsInAmbientModeAndPausesWhileHidden() throws Exception {
        ClockService service = Robolectric.buildService(ClockService.class).create().get();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onVisibilityChanged(true);

        Calendar nu = Calendar.getInstance();
        Bitmap beeld = teken(engine);
        assertTrue(rood(beeld) > 0);
        // The yellow face (ns_clock_face_undimmed.svg) fills most of the picture under the hands.
        assertTrue(tel(beeld, kleur -> kleur == 0xFFFFC917) > GROOTTE * GROOTTE / 2);
        assertTrue(engine.isRedrawDue());

        engine.onAmbientModeChanged(true);
        beeld = teken(engine);
        assertEquals(Color.BLACK, beeld.getPixel(0, 0));
        assertEquals(0, rood(beeld));
        // Without the seconds hand, the light hands stand alone at their times.
        assertTrue(licht(kleur(beeld, nu.get(Calendar.MINUTE) * 6, 0.6)));
        // 30 degrees per hour on the 12-hour Calendar.HOUR, plus the minutes as a fraction of an
        // hour: 3:30 gives 105 degrees, sampled at 0.4.
        assertTrue(licht(kleur(beeld, (nu.get(Calendar.HOUR) + nu.get(Calendar.MINUTE) / 60.0) * 30, 0.4)));
        engine.onAmbientModeChanged(false);

        engine.onVisibilityChanged(false);
        Bitmap verborgen = teken(engine);
        // Over two seconds pass with the looper run, and the hidden face must still draw the same
        // picture.
        Thread.sleep(2100);
        Wachten.idle();
        assertTrue(verborgen.sameAs(teken(engine)));
        engine.onVisibilityChanged(true);
        // Once visible again, the drawing differs from the one made while hidden.
        assertFalse(verborgen.sameAs(teken(engine)));
    }
}
