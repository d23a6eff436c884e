package nl.ns.android.wear.rpx;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper, its clock going on, until a condition holds: work of the data layer,
 * robospice and the services' own threads arrives there.
 */
public final class Wachten {

    private Wachten() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tot(Callable<Boolean> conditie) throws Exception {
        // Gives up after 10 seconds of wall-clock time.
        long einde = System.currentTimeMillis() + 10000;
        while (true) {
            // Moving the looper clock 20 ms each round makes delayed posts come due. The sleep
            // lets other threads deliver their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // An exception from the condition ends the wait at once.
            if (conditie.call()) {
                return;
            }
            if (System.currentTimeMillis() > einde) {
                throw new AssertionError("Conditie werd niet waar binnen 10 s");
            }
            Thread.sleep(20);
        }
    }
}
