/*
 * Draws the hour hand as a filled five-point shape, always pointing to the right of the view. It
 * is sized from the view's width and height at draw time. dim and unDim only recolour the paint
 * and request a redraw; time handling is inherited from AnalogHoursPart.
 */
package nl.ns.android.wear.rpx.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import nl.ns.android.wear.rpx.clock.framework.timeindicator.AnalogHoursPart;

public class NsHour extends AnalogHoursPart {

	/**
	 * Static, so every NsHour shares this paint: dimming one recolours all of them, and
	 * constructing a new NsHour resets the colour to black.
	 */
	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final int DIMMED_COLOR = Color.WHITE;
	private static final int UNDIMMED_COLOR = Color.BLACK;

	public NsHour(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
        PAINT.setColor(UNDIMMED_COLOR);
    }

	@Override
	public void onDraw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        path.reset();

        // Calc some variables
        float width = getWidth();
        float height = getHeight();
        // Worked example for a 320x320 view: handWidth is 17.6, handLength is 112, and handStart
        // is (124, 151) after int truncation. The hand therefore starts 2 hand widths left of the
        // centre as a short tail.
        float handWidth = (float)(width * 0.055);
        float handLength = (float)((width / 2) * 0.70);
        Point handStart = new Point((int)((width / 2) - (2 * handWidth)), (int)((height / 2) - (handWidth / 2)));

        // The path is a rectangle handLength long and handWidth high, with a point of
        // handWidth/1.5 (11.7 in the example) added on the right end, centred vertically on the
        // bar.
        path.moveTo(handStart.x, handStart.y);
        path.lineTo(handStart.x + handLength, handStart.y);
        path.lineTo((float)(handStart.x + handLength + handWidth / 1.5), handStart.y + handWidth / 2);
        path.lineTo(handStart.x + handLength, handStart.y + handWidth);
        path.lineTo(handStart.x, handStart.y + handWidth);
        path.close();

        canvas.drawPath(path, PAINT);
        canvas.restore();
    }
	
	@Override
	public View getView() {
		return this;
	}

	@Override
	public void dim() {
        PAINT.setColor(DIMMED_COLOR);
        invalidate();
    }

	@Override
	public void unDim() {
        PAINT.setColor(UNDIMMED_COLOR);
        invalidate();
    }

}
