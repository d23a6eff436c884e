package nl.ns.android.wear.rpx;

import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneTestApplication.class)
public class MobileActivityTest {

    @Test
    public void showsTheStoredStations() {
        MobileActivity activity = Robolectric.setupActivity(MobileActivity.class);

        assertEquals("Maastricht", ((AutoCompleteTextView) activity.findViewById(R.id.huis)).getText().toString());
        assertEquals("Utrecht Centraal", ((AutoCompleteTextView) activity.findViewById(R.id.werk)).getText().toString());
    }
}
