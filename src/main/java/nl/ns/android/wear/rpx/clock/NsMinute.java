/*
 * Draws the minute hand with the same pointed-bar shape as the hour hand, but thinner and longer.
 * dim and unDim switch the shared static paint between white and black and request a redraw.
 */
package nl.ns.android.wear.rpx.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import nl.ns.android.wear.rpx.clock.framework.timeindicator.AnalogMinutesPart;

public class NsMinute extends AnalogMinutesPart {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final int DIMMED_COLOR = Color.WHITE;
	private static final int UNDIMMED_COLOR = Color.BLACK;
	private static final float WIDTH_OF_HAND_IN_PERCENTAGE_OF_WIDTH = 0.045f;

    /**
     * Only feeds the initial paint colour; dim and unDim set the paint directly and leave this
     * field black.
     */
    private int handColor = UNDIMMED_COLOR;

    public NsMinute(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
        PAINT.setColor(handColor);
    }

	@Override
	public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2f;

        canvas.save();
        float handWidth = width * WIDTH_OF_HAND_IN_PERCENTAGE_OF_WIDTH;

        // For a 320x320 view: handWidth is 14.4, and the start is (116, 152), which is 3 hand
        // widths left of the centre. handLength is 176, so the tip ends at about 301.6.
        Point handStart = new Point((int)(centerX - 3f * handWidth), (int)((height / 2) - (handWidth / 2)));
        float handLength = (float)(centerX * 1.1);

        Path path = new Path();
        path.reset();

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
