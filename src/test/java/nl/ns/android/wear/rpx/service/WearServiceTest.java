/*
 * Checks what the watch does once the last arrival of a followed trip has passed. With the screen
 * open it vibrates and posts no notification, and with the screen paused it notifies without
 * vibrating. Closing the screen and the service with a trip selected must send /pause but not
 * /stop, and leave a trip notification that the next start removes.
 */
package nl.ns.android.wear.rpx.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import nl.ns.android.wear.rpx.HorlogeTest;
import nl.ns.android.wear.rpx.Wachten;
import nl.ns.android.wear.rpx.WearApplication;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class WearServiceTest extends HorlogeTest {

    /**
     * Follows the first option of an advice whose train arrived 10 minutes ago.
     */
    private Reisadvies volgAankomenReis() {
        // The preferences mark the first option as selected, identified by the departure time of
        // its first leg.
        Reisadvies advies = advies(-130 * 60000L);
        Preferences.setReismogelijkheidselected(true);
        Preferences.setSelectedtime(advies.getReismogelijkheid(0).getReisfase(0).getVertrektijd().getTimeInMillis());
        return advies;
    }

    /**
     * The notifications of the context NotificatieManager took when it was first loaded.
     */
    private static List<Notification> notificaties() throws Exception {
        // Reads NotificatieManager's private field context by reflection; get(null) works only
        // because the field is static.
        Field context = NotificatieManager.class.getDeclaredField("context");
        context.setAccessible(true);
        NotificationManager manager = (NotificationManager) ((Context) context.get(null)).getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void afterTheLastArrivalTheOpenAppVibrates() throws Exception {
        Reisadvies advies = volgAankomenReis();
        start();
        Wachten.tot(() -> telefoon.heeftBericht("/continue"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        stuurAdvies(advies);

        Wachten.tot(() -> shadowOf(vibrator).isVibrating());
        // Exactly 500 ms of vibration is expected, and no notification while the screen is open.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertTrue(notificaties().isEmpty());
    }

    @Test
    public void afterTheLastArrivalTheAppInTheBackgroundNotifies() throws Exception {
        Reisadvies advies = volgAankomenReis();
        // An advice whose first leg arrives later, at tijd(10 × 60000 ms), is sent before start,
        // and the passed advice follows after the screen is paused.
        Reisadvies onderweg = advies(-130 * 60000L);
        onderweg.getReismogelijkheid(0).getReisfase(0).setAankomsttijd(tijd(10 * 60000L));
        stuurAdvies(onderweg);
        start();
        Wachten.tot(() -> telefoon.heeftBericht("/continue"));
        // With the screen paused, the passed arrival must give a notification instead of a
        // vibration.
        scherm.pause();

        stuurAdvies(advies);

        Wachten.tot(() -> !notificaties().isEmpty());
        assertEquals("Vergeet niet uit te checken", notificaties().get(0).extras.getString(Notification.EXTRA_TEXT));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void closingWithATripSelectedPausesAndLeavesTheTripNotification() throws Exception {
        stuurAdvies(volgAankomenReis());
        start();
        Wachten.tot(() -> telefoon.heeftBericht("/continue"));

        // The screen goes through pause, stop and destroy before the service is destroyed, and
        // both references are then set to null.
        scherm.pause().stop().destroy();
        scherm = null;
        service.destroy();
        service = null;

        Wachten.tot(() -> telefoon.heeftBericht("/pause"));
        assertFalse(telefoon.heeftBericht("/stop"));
        // The notification that stays names the destination: Naar Werk.
        assertEquals("Naar Werk", notificaties().get(0).extras.getString(Notification.EXTRA_TEXT));

        // A fresh start must clear every notification.
        start();
        assertTrue(notificaties().isEmpty());
    }
}
