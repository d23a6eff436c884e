/*
 * Base card for one journey phase: the constructor inflates the given layout into this frame,
 * wraps it in a query helper kept in aq, and sets fonts on the eight departure and arrival fields.
 * Subclasses pass their layout id to this constructor, then fill fields through aq, using sdf for
 * times and getSpoorText for platform labels.
 */
package nl.ns.android.wear.rpx.reisfase;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;

import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Shape;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public abstract class ReisfaseAbstractView extends FrameLayout {

    private static final String TAG = ReisfaseAbstractView.class.getSimpleName();

    protected SuperAndroidQuery aq;

    protected Reisfase reisfase;

    /**
     * Hours and minutes in 24-hour form, for example 14:05; used by subclasses for departure and
     * arrival times.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public ReisfaseAbstractView(Context context, Reisfase reisfase, int layout) {
        super(context);
        this.reisfase = reisfase;
        // Passing this as root attaches the layout to this frame; the returned root is where aq
        // looks up the ids below.
        aq = new SuperAndroidQuery(inflate(getContext(), layout, this));
        aq.id(R.id.vertrekstation).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "RobotoCondensed-Light.ttf"));
        aq.id(R.id.vertrektijd).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Regular.ttf"));
        aq.id(R.id.vertrekvertraging).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Regular.ttf"));
        aq.id(R.id.vertrekspoor).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Condensed.ttf"));

        aq.id(R.id.aankomststation).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "RobotoCondensed-Light.ttf"));
        aq.id(R.id.aankomsttijd).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Regular.ttf"));
        aq.id(R.id.aankomstvertraging).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Regular.ttf"));
        aq.id(R.id.aankomstspoor).typeface(Typeface.createFromAsset(getContext().getAssets(),
                "Roboto-Condensed.ttf"));
    }

    /**
     * Prefixes the platform with a label chosen by watch shape, joined by one space; for example
     * spoor "5A" gives the round or square label followed by " 5A".
     */
    protected String getSpoorText(String spoor) {
        String spoortext = getContext().getString(
                Preferences.getShape() == Shape.ROUND ? R.string.reisfase_spoor_round
                        : R.string.reisfase_spoor_square);
        return spoortext + " " + spoor;
    }
}
