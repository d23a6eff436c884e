// Launcher of the phone app on Robolectric, standing in for the phone (no test): PhoneDevice
// starts the API stand-in, creates MobileApplication and its MobileService; then MobileActivity is
// launched and its screen printed and saved as target/phone.png.
// Run: mvn -q test -Dtest=PhoneLauncher
package launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nl.ns.android.wear.rpx.MobileActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneDevice.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLauncher {

    @Test
    public void start() throws Exception {
        Screen.show(Robolectric.setupActivity(MobileActivity.class), "phone", 2000);
    }
}
