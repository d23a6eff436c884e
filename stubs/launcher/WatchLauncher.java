// Launcher of the watch app on Robolectric, standing in for the watch (no test): it creates
// WearApplication, launches WearActivity and creates the WearService that the activity asks for;
// the screen is printed and saved as target/watch.png. As the system would, it also creates the
// watch face ClockService, its engine and a visible surface, and saves a frame as
// target/watchface.png.
// Run: mvn -q test -Dtest=WatchLauncher
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nl.ns.android.wear.rpx.WearActivity;
import nl.ns.android.wear.rpx.WearApplication;
import nl.ns.android.wear.rpx.activity.ClockService;
import nl.ns.android.wear.rpx.service.WearService;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class, qualifiers = "w240dp-h240dp-round")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchLauncher {

    @Test
    public void start() throws Exception {
        WearActivity activity = Robolectric.setupActivity(WearActivity.class);
        Robolectric.buildService(WearService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        Screen.show(activity, "watch", 2000);

        CanvasWatchFaceService.Engine engine = Robolectric.buildService(ClockService.class).create().get().onCreateEngine();
        // The system passes the engine's own SurfaceHolder here; this launcher passes null and
        // draws into a fixed 320-pixel bitmap instead.
        engine.onCreate(null);
        engine.onVisibilityChanged(true);
        Bitmap surface = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(surface), new Rect(0, 0, 320, 320));
        Screen.save(surface, "watchface");
    }
}
