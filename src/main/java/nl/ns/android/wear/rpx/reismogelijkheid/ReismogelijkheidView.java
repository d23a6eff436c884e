/*
 * Renders one travel option's first phase as the destination, the departure station and the
 * minutes left until departure. The constructor inflates the layout into this FrameLayout, applies
 * fonts from assets, clears margins on round screens, fills the texts and computes the countdown
 * once. updateVertrektijd is public so the owning fragment can recompute the countdown each
 * minute.
 */
package nl.ns.android.wear.rpx.reismogelijkheid;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Shape;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ReismogelijkheidView extends FrameLayout {
    private static final String TAG = ReismogelijkheidView.class.getSimpleName();

    private SuperAndroidQuery aq;
    private Reisfase reisfase;
    private Reisadvies reisadvies;


    public ReismogelijkheidView(Context context, Reisadvies reisadvies, Reisfase reisfase) {
        super(context);
        this.reisfase = reisfase;
        this.reisadvies = reisadvies;
        init();

    }

    private void init() {
        Log.d(TAG, "Rendering ReismogelijkheidView");
        // Passing this as the root attaches the inflated layout as a child of this view, so the
        // query works on the returned view.
        View view = inflate(getContext(), R.layout.reismogelijkheid_view, this);
        aq = new SuperAndroidQuery(view);
        aq.id(R.id.naar).typeface(Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Light.ttf"));
        aq.id(R.id.bestemming).typeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Condensed.ttf"));
        aq.id(R.id.vanafTekst).typeface(Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Light.ttf"));
        aq.id(R.id.stationsnaam).typeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Condensed.ttf"));

        // op ronde devices geen margin
        if (Preferences.getShape() == Shape.ROUND) {
            RelativeLayout relativeLayout = (RelativeLayout) aq.id(R.id.layout).getView();
            FrameLayout.LayoutParams params = (LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            relativeLayout.setLayoutParams(params);
        }

        aq.id(R.id.stationsnaam).text(reisfase.getVertrekstation().toUpperCase());
        // The destination is written only when both the advice and its location exist; otherwise
        // the layout's own text remains.
        if (reisadvies != null && reisadvies.getLocatie() != null) {
            aq.id(R.id.bestemming).text(reisadvies.getLocatie().getNaam().toUpperCase());
        }

        updateVertrektijd();

    }

    public void updateVertrektijd() {
        // The actual departure is the planned time plus the delay in minutes times 60000 ms, in
        // the default time zone, truncated to the minute. Example: planned 10:15:30 with a
        // 3-minute delay becomes 10:18:30, then 10:18.
        DateTime dateTimeVertrektijd = DateTime.forInstant(reisfase.getVertrektijd().getTimeInMillis() + reisfase.getVertrekvertraging() * 60000, TimeZone.getDefault());
        dateTimeVertrektijd = dateTimeVertrektijd.truncate(DateTime.Unit.MINUTE);

        DateTime nu = DateTime.now(TimeZone.getDefault());
        // Both times are truncated to whole minutes, so the seconds from now to departure divide
        // evenly by 60. Example: now 10:12:50 becomes 10:12, and against 10:18 that gives 6. A
        // departure already past gives a negative number.
        int aantalMinuten = (int) (nu.truncate(DateTime.Unit.MINUTE).numSecondsFrom(dateTimeVertrektijd) / 60);
        // The minute count is passed as the format argument of the reismogelijkheden_minuten
        // string resource.
        aq.id(R.id.tijd).text(R.string.reismogelijkheden_minuten, aantalMinuten);
    }
}
