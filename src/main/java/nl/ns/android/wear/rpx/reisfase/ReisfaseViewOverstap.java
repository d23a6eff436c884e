/*
 * Fills the transfer card: the inherited constructor inflates the transfer layout and sets fonts,
 * then init writes departure station, time, delay and platform, then the same for arrival. On a
 * round watch the left column is right-aligned and the right column left-aligned. A delay shows as
 * " +n" only when it is non-zero, and a platform turns red when the phase marks it as changed.
 */
package nl.ns.android.wear.rpx.reisfase;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Shape;
import nl.ns.android.wear.rpx.domein.Reisfase;

/**
 * View voor een Overstap-{@link Reisfase}
 */
public class ReisfaseViewOverstap extends ReisfaseAbstractView {

    private static final String TAG = ReisfaseViewOverstap.class.getSimpleName();

    public ReisfaseViewOverstap(Context context, Reisfase reisfase) {
        super(context, reisfase, R.layout.reisfase_overstap);
        // init must run after super, since aq and reisfase are set in the base constructor.
        init();
    }

    private void init() {
        Log.d(TAG, "Rendering Overstapview");

        if (Preferences.getShape() == Shape.ROUND) {
            ((LinearLayout) aq.id(R.id.leftBox).getView()).setGravity(Gravity.RIGHT);

        }
        aq.id(R.id.vertrekstation).text(reisfase.getVertrekstation());
        aq.id(R.id.vertrektijd).text(sdf.format(reisfase.getVertrektijd().getTime()));
        final int vertraging = reisfase.getVertrekvertraging();
        // A delay of 3 shows " +3"; zero hides the field with gone, so it leaves no gap.
        if (vertraging != 0) {
            aq.id(R.id.vertrekvertraging).text(" +" + vertraging).visible();
        } else {
            aq.id(R.id.vertrekvertraging).gone();
        }
        // The platform is upper-cased before the label is added; a changed platform gets red, any
        // other the standard colour.
        aq.id(R.id.vertrekspoor)
                .text(getSpoorText(reisfase.getVertrekspoor().toUpperCase())).textColor(
                getResources().getColor(
                        reisfase.isGewijzigdVertrekspoor() ? R.color.red : R.color.ns_leukenaam));

        if (Preferences.getShape() == Shape.ROUND) {
            ((LinearLayout) aq.id(R.id.rightBox).getView()).setGravity(Gravity.LEFT);
        }
        aq.id(R.id.aankomststation).text(reisfase.getAankomststation());
        aq.id(R.id.aankomsttijd).text(sdf.format(reisfase.getAankomsttijd().getTime()));
        final int aankomstvertraging = reisfase.getAankomstvertraging();
        if (aankomstvertraging != 0) {
            aq.id(R.id.aankomstvertraging).text(" +" + aankomstvertraging).visible();
        } else {
            aq.id(R.id.aankomstvertraging).gone();
        }
        aq.id(R.id.aankomstspoor)
                .text(getSpoorText(reisfase.getAankomstspoor().toUpperCase())).textColor(
                getResources().getColor(
                        reisfase.isGewijzigdAankomstspoor() ? R.color.red : R.color.ns_leukenaam));
    }
}
