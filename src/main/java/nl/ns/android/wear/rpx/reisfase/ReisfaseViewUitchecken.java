/*
 * Check-out card: the base constructor inflates the check-out layout and sets the shared fonts,
 * and init then gives the text field the condensed light font.
 */
package nl.ns.android.wear.rpx.reisfase;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.domein.Reisfase;

/**
 * View voor <code>Uitchecken</code> {@link Reisfase}
 */
public class ReisfaseViewUitchecken extends ReisfaseAbstractView {

    private static final String TAG = ReisfaseViewUitchecken.class.getSimpleName();

    public ReisfaseViewUitchecken(Context context, Reisfase reisfase) {
        super(context, reisfase, R.layout.reisfase_uitchecken);
        // init must follow super because aq is created there.
        init();
    }

    private void init() {
        Log.d(TAG, "Rendering Uitcheckview");
        aq.id(R.id.tekst).typeface(
                Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Light.ttf"));
    }
}
