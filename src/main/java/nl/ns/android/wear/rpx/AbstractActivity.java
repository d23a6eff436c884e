package nl.ns.android.wear.rpx;

import android.app.Activity;

/**
 * De basis van de schermen van de telefoon-app.
 */
public abstract class AbstractActivity extends Activity {
}
