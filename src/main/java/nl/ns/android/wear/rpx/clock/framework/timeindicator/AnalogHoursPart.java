package nl.ns.android.wear.rpx.clock.framework.timeindicator;

import android.content.Context;

import hirondelle.date4j.DateTime;

/**
 * De uurwijzer. Het uur, met de minuten mee: half vier staat de wijzer tussen drie en vier.
 */
public abstract class AnalogHoursPart extends AnalogPart {

    public AnalogHoursPart(Context context) {
        super(context);
    }

    @Override
    public void update(DateTime dateTime) {
        // Thirty degrees per hour: 15:30 gives (3 + 30 / 60) * 30 = 105 degrees.
        draaiNaar((dateTime.getHour() % 12 + dateTime.getMinute() / 60f) * 30f);
    }
}
