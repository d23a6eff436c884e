/*
 * Draws the red seconds hand as a tapered bar with a ring on it. A clip is set before any drawing,
 * so a transparent hole is left through both the ring and the bar. dim hides the whole view
 * instead of recolouring it, and unDim shows it again.
 */
package nl.ns.android.wear.rpx.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;

import nl.ns.android.wear.rpx.clock.framework.timeindicator.AnalogSecondsPart;

public class NsSecond extends AnalogSecondsPart {

	/**
	 * Shared static paint, set to red by every constructor and never changed by dim or unDim.
	 */
	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NsSecond(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		PAINT.setColor(Color.RED);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Path path = new Path();
		path.reset();

		// getWidth()/2 is integer division, so an odd width rounds down (321 gives 160) before the
		// conversion to float.
		float centerX = getWidth() / 2;
		float centerY = getHeight() / 2;

		canvas.save();

		// Calculate some fields
		float width = getWidth();
		float height = getHeight();
		// For a 320x320 view: the wide end is 14.4 and the narrow end is 4.8. handStart is (102,
		// 152), which is 4 wide widths left of the centre, and handLength is 208.
		float handWidthWide = (float)(width * 0.045);
		float handWidthNarrow = (float)(width * 0.015);
		Point handStart = new Point((int)((width / 2) - (4 * handWidthWide)), (int)((height / 2) - (handWidthWide / 2)));
		float handLength = (float)((width / 2) * 1.3);

		// Punch transparent circle
		double modifier = handLength / 2.5;
		// The ring's centre is placed from the view's centre, not from handStart: 160 + 208/2.5 =
		// 243.2 in the example.
		float circleX = (float)(centerX + modifier);
		float circleY = centerY;
		// Must run before drawPath and drawCircle so the excluded circle applies to both.
		// restore() at the end removes the clip again.
		punchTransparentHoleInCanvasAtInnerCircle(canvas, handWidthWide, circleX, circleY);

		// Draw seconds hand
		path.moveTo(handStart.x, handStart.y);
		// Half the width difference (4.8 in the example) is inset on each side, so the narrow tip
		// stays vertically centred on the wide base.
		float handWidthNarrowRemainder = handWidthWide - handWidthNarrow;
		path.lineTo(handStart.x + handLength, handStart.y + handWidthNarrowRemainder / 2);
		path.lineTo(handStart.x + handLength, handStart.y + handWidthNarrowRemainder / 2 + handWidthNarrow);
		path.lineTo(handStart.x, handStart.y + handWidthWide);
		path.close();
		canvas.drawPath(path, PAINT);

		// Draw circle in center of seconds hand
		canvas.drawCircle(circleX, circleY, 1.6f * handWidthWide, PAINT);

		// restore the canvas
		canvas.restore();
	}

	private void punchTransparentHoleInCanvasAtInnerCircle(Canvas canvas, float handWidthWide, float circleX, float circleY) {
		Path circle = new Path();
		circle.reset();
		circle.addCircle(circleX, circleY, 0.67f * handWidthWide, Path.Direction.CW);
		circle.close();
		// DIFFERENCE removes the circle from the current clip, so later drawing inside it leaves
		// the pixels untouched.
		canvas.clipPath(circle, Region.Op.DIFFERENCE);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void dim() {
		setVisibility(View.GONE);
	}

	@Override
	public void unDim() {
		setVisibility(View.VISIBLE);
	}

}
