// Launcher of the watch app on Robolectric, standing in for the watch (no test): it creates
// WearApplication, launches WearActivity and creates the WearService that the activity asks for;
// the screen is printed and saved as target/watch.png.
// Run: mvn -q test -Dtest=WatchLauncher
package launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nl.ns.android.wear.rpx.WearActivity;
import nl.ns.android.wear.rpx.WearApplication;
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
    }
}
