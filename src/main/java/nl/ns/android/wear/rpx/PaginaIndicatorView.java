/*
 * Draws a row of dots, one per page, with the dot at the current index in one colour and every
 * other dot in another. Positions and sizes are computed in small units and passed through
 * ScreenDensityUtil.convertToPixels before drawing or measuring. setSize changes the dot count and
 * asks for both a new measure and a redraw, while setIndex only needs a redraw because the width
 * does not change.
 */
package nl.ns.android.wear.rpx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.android.wear.rpx.util.ScreenDensityUtil;

public class PaginaIndicatorView extends View {
	/**
	 * Both paints are static, so all indicator instances share them, and each construction sets
	 * their colours again.
	 */
	private static Paint blauwPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static Paint grijsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int circleRadius = 4;
	private int padding = 8;
	private int size;
	private int index;
	
	public PaginaIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// In the layout editor the resource lookup is skipped and the paints keep their default
		// colour.
		if (!isInEditMode()) {
			initPaint();
		}		
	}
	
	private void initPaint(){
		blauwPaint.setColor(getResources().getColor(R.color.ns_lichtblauw));
		grijsPaint.setColor(getResources().getColor(R.color.ns_indicatorgrijs));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	    for (int i = 0; i < size; i++) {
	    	// Centres are spaced one diameter plus padding apart: with radius 4 and padding 8,
	    	// dots sit at 4, 20, 36 and so on.
	    	int x = circleRadius + (i * (circleRadius*2 + padding));
	    	canvas.drawCircle(ScreenDensityUtil.convertToPixels(x, getContext()), ScreenDensityUtil.convertToPixels(circleRadius, getContext()), ScreenDensityUtil.convertToPixels(circleRadius, getContext()), getPaint(isSelected(i)));
	    }
	}
	
	private boolean isSelected(int i) {
		return i == index;
	}
	
	private Paint getPaint(boolean actief) {
		return actief ? blauwPaint : grijsPaint;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the dots plus the gaps between them, e.g. size 3 gives 3*8 + 2*8 = 40; with no
		// dots it falls back to 110, and the parent's measure specs are ignored.
		int width = ScreenDensityUtil.convertToPixels(size == 0 ? 110.0F : size * (circleRadius*2) + ((size - 1) * padding), getContext());
		int height = ScreenDensityUtil.convertToPixels(circleRadius*2, getContext());
		setMeasuredDimension(width, height);
	}
	
	public void setSize(int size){
		this.size = size;
		requestLayout();
		invalidate();
	}
	
	public void setIndex(int index){
		this.index = index;
		invalidate();
	}

	public int getIndex() {
		return index;
	}
}
