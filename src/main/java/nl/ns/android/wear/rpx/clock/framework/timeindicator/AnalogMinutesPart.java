/*
 * Turns the minute hand to the current minute; seconds are ignored, so the hand moves in
 * whole-minute steps.
 */
package nl.ns.android.wear.rpx.clock.framework.timeindicator;

import android.content.Context;

import hirondelle.date4j.DateTime;

/**
 * De minuutwijzer. De minuut.
 */
public abstract class AnalogMinutesPart extends AnalogPart {

    public AnalogMinutesPart(Context context) {
        super(context);
    }

    @Override
    public void update(DateTime dateTime) {
        // Six degrees a minute: minute 15 gives 90, which draaiNaar turns to 0, pointing at three.
        draaiNaar(dateTime.getMinute() * 6f);
    }
}
