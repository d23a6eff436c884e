/*
 * Draws a vertical line, solid or dashed, down the horizontal centre of the view, which is
 * measured exactly as wide as the stroke. Colour, stroke and dash sizes come from XML attributes
 * in the two- and three-argument constructors. Setters change them later and trigger a redraw.
 * onDraw applies all of them to one shared Paint on every draw.
 */
package nl.ns.commonandroid.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Version;

/**
 * Een stukje halflijn voor tijdens de reisplanner
 * 
 */
public class StopDividerView extends View {
    /**
     * Used as a pixel count, since getDimensionPixelSize takes its default in pixels; it serves
     * for stroke, dash and gap alike.
     */
    private static final int DEFAULT_STROKE_WIDTH = 5;
    /**
     * A colour resource id, resolved to a colour only when the attributes are read.
     */
    private static final int DEFAULT_COLOR = R.color.ns_blauw;

    private int strokeWidth;
    private boolean dashed;
    private int dashWidth;
    private int dashGapWidth;

    private final Paint paint = new Paint();
    private int color;

    /**
     * Constructor
     */
    public StopDividerView(Context context) {
        super(context);
        // This constructor reads no attributes, so colour, stroke and dash sizes stay 0: a
        // transparent line in a view measured 0 wide until the setters run.
        setLayerTypeSoftwareForDashedLineToWork();
    }

    /**
     * Constructor
     */
    public StopDividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
        setLayerTypeSoftwareForDashedLineToWork();
    }

    /**
     * Constructor
     */
    public StopDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        setLayerTypeSoftwareForDashedLineToWork();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setLayerTypeSoftwareForDashedLineToWork() {
        // On API 11 and newer the view is drawn through a software layer, so the DashPathEffect
        // set in onDraw shows as dashes.
        if (Version.isVersionHoneycombOrNewer()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StopDividerView);

        color = typedArray.getColor(R.styleable.StopDividerView_stopDividerViewColor, getResources().getColor(DEFAULT_COLOR));
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewStrokeWidth, DEFAULT_STROKE_WIDTH);
        dashed = typedArray.getBoolean(R.styleable.StopDividerView_stopDividerViewDashed, false);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashWidth, DEFAULT_STROKE_WIDTH);
        dashGapWidth = typedArray.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashGapWidth, DEFAULT_STROKE_WIDTH);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        if (dashed) {
            // Dash and gap alternate down the line from its top, so 5 and 5 give 5 px drawn and
            // then 5 px skipped; setting null otherwise clears a dash left on the reused Paint.
            paint.setPathEffect(new DashPathEffect(new float[] { dashWidth, dashGapWidth }, 0));
        } else {
            paint.setPathEffect(null);
        }

        int height = getHeight();
        int width = getWidth();
        // x is width / 2 in integer arithmetic, so a view 5 px wide draws its line at x 2.
        canvas.drawLine(width / 2, 0, width / 2, height, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width always equals strokeWidth, whatever the layout asks, while the height comes
        // from normal measuring.
        setMeasuredDimension(strokeWidth, getMeasuredHeight());
    }

    /**
     * setColor is een methode om de kleur aan te passen
     * 
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * setStrokeWidth past de dikte aan
     * 
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // This only redraws; the measured width takes the new stroke at the next layout pass.
        invalidate();
    }

    /**
     * setDashed is een methode om te kijken of de halflijn gestreept moet worden
     * 
     * @param dashed
     */
    public void setDashed(boolean dashed) {
        this.dashed = dashed;
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    public void setDashGapWidth(int dashGapWidth) {
        this.dashGapWidth = dashGapWidth;
        invalidate();
    }

}
