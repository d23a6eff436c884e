/*
 * Turns the second hand to the current second; the subclass draws the hand itself.
 */
package nl.ns.android.wear.rpx.clock.framework.timeindicator;

import android.content.Context;

import hirondelle.date4j.DateTime;

/**
 * De secondewijzer. De seconde.
 */
public abstract class AnalogSecondsPart extends AnalogPart {

    public AnalogSecondsPart(Context context) {
        super(context);
    }

    @Override
    public void update(DateTime dateTime) {
        // Six degrees a second: second 45 gives 270 from twelve, so the hand points at nine.
        draaiNaar(dateTime.getSecond() * 6f);
    }
}
