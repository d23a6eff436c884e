/*
 * Draws one circle, outlined or filled, centred in the view. Colour, stroke width and fill are
 * read from XML attributes or set later through setters that redraw. The radius follows the width
 * alone.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;

public class StopView extends View {
    private static final int DEFAULT_COLOR = R.color.ns_blauw;
    /**
     * In pixels, since it is the default for getDimensionPixelSize.
     */
    private static final int DEFAULT_STROKE_WIDTH = 2;

    private int color;
    private boolean filled;
    private int strokeWidth;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StopView(Context context) {
        // Without attributes, colour and stroke stay 0 and the circle is an unfilled, transparent
        // outline.
        super(context);
    }

    public StopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public StopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StopView);

        color = typedArray.getColor(R.styleable.StopView_stopViewColor, getResources().getColor(DEFAULT_COLOR));
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StopView_stopViewStrokeWidth, DEFAULT_STROKE_WIDTH);
        filled = typedArray.getBoolean(R.styleable.StopView_stopViewFill, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // width / 2 is integer division before widening, so width 21 gives a centre at 10.0.
        float centerX = width / 2;
        float centerY = height / 2;

        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        // The radius is half the width minus the stroke: width 20 and stroke 2 give centre x 9 and
        // radius 8, so the outer edge of the stroke spans x 0 to 18.
        canvas.drawCircle(centerX - 1, centerY, width / 2 - strokeWidth, paint);
    }

    /**
     * Ingevuld of alleen de omtrek
     * 
     * @param filled
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
        invalidate();
    }

    /**
     * De dikte van de omtrek
     * 
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * setColor past de kleur aan
     * 
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

}
