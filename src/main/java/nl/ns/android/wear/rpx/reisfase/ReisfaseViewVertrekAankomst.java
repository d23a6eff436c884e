/*
 * Card for the four departure/arrival phase types: init first picks a card background by phase
 * type, then fills departure and arrival station, time, delay and platform. Round watches get the
 * left column right-aligned and the right column left-aligned. Delays appear only when non-zero,
 * and changed platforms are coloured red.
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
import nl.ns.android.wear.rpx.domein.ReisfaseEnum;

/**
 * View voor een VertrekAankomst-{@link Reisfase}
 */
public class ReisfaseViewVertrekAankomst extends ReisfaseAbstractView {
    private static final String TAG = ReisfaseViewVertrekAankomst.class.getSimpleName();

    public ReisfaseViewVertrekAankomst(Context context, Reisfase reisfase) {
        super(context, reisfase, R.layout.reisfase_vertrekaankomst);
        init();
    }

    private void init() {
        Log.d(TAG, "Rendering VertrekAankomst");
        // Each of the four types that ReisfaseFragment routes here gets its own background; any
        // other type keeps the layout's own background.
        if (reisfase.getReisfaseEnum() == ReisfaseEnum.VERTREKAANKOMST) {
            aq.id(R.id.layout).background(R.drawable.bg_card2);
        } else if (reisfase.getReisfaseEnum() == ReisfaseEnum.VERTREKOVERSTAP) {
            aq.id(R.id.layout).background(R.drawable.bg_card4);
        } else if (reisfase.getReisfaseEnum() == ReisfaseEnum.OVERSTAPAANKOMST) {
            aq.id(R.id.layout).background(R.drawable.bg_card5);
        } else if (reisfase.getReisfaseEnum() == ReisfaseEnum.DOORREIS) {
            aq.id(R.id.layout).background(R.drawable.bg_card6);
        }

        // Gravity changes only on round watches; square ones keep the layout's alignment.
        if (Preferences.getShape() == Shape.ROUND) {
            ((LinearLayout) aq.id(R.id.leftBox).getView()).setGravity(Gravity.RIGHT);

        }
        aq.id(R.id.vertrekstation).text(reisfase.getVertrekstation());
        // getTime gives the Date that sdf formats as HH:mm.
        aq.id(R.id.vertrektijd).text(sdf.format(reisfase.getVertrektijd().getTime()));
        final int vertraging = reisfase.getVertrekvertraging();
        // For example a delay of 4 shows " +4"; 0 hides the field with gone so it leaves no gap.
        if (vertraging != 0) {
            aq.id(R.id.vertrekvertraging).text(" +" + vertraging).visible();
        } else {
            aq.id(R.id.vertrekvertraging).gone();
        }
        // The platform is upper-cased, labelled by watch shape, and shown red when the phase marks
        // it as changed.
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
        // The arrival platform follows the same rules as the departure platform.
        aq.id(R.id.aankomstspoor)
                .text(getSpoorText(reisfase.getAankomstspoor().toUpperCase())).textColor(
                getResources().getColor(
                        reisfase.isGewijzigdAankomstspoor() ? R.color.red : R.color.ns_leukenaam));
    }


}
