package nl.ns.android.wear.rpx.clock.framework.timeindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import nl.ns.android.wear.rpx.clock.framework.Part;

/**
 * Een wijzer: de subklasse tekent hem naar drie uur wijzend, deze klasse draait hem om het midden
 * naar de tijd.
 */
abstract class AnalogPart extends View implements Part {

    private float hoek;

    AnalogPart(Context context) {
        super(context);
    }

    /**
     * @param graden de hoek vanaf twaalf uur, met de klok mee
     */
    void draaiNaar(float graden) {
        // Subtracting 90 turns the hand from its drawn three o'clock position. Twelve, at 0
        // degrees, becomes -90 and points up.
        hoek = graden - 90f;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The turn holds for this draw only.
        int niveau = canvas.save();
        // Turns around the view's centre, so a hand's view must share the face's centre.
        canvas.rotate(hoek, getWidth() / 2f, getHeight() / 2f);
        super.draw(canvas);
        canvas.restoreToCount(niveau);
    }
}
