/*
 * Draws a bar that fills level out of 100 of the view's width or height over a full background
 * rectangle. Colours, level and orientation come from XML attributes in the two- and
 * three-argument constructors, or from the resource colours in the one-argument one. setLevel and
 * setOrientation change them later and redraw. onDraw paints the background first and then the
 * bar, from the top-left corner, on top of it.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;

/**
 * Een aangepaste LevelBar
 * 
 */
public class LevelBarView extends View {

    public enum Orientation {
        HORIZONTAL(0), VERTICAL(1);

        final int code;

        private Orientation(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to HORIZONTAL, so only 1 gives VERTICAL.
         */
        public static Orientation fromCode(int code) {
            for (Orientation orientation : Orientation.values()) {
                if (orientation.code == code) {
                    return orientation;
                }
            }
            return HORIZONTAL;
        }

    }

    private Orientation orientation = Orientation.HORIZONTAL;

    private final Paint backgroundColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int MAX_LEVEL = 100;
    private int level = 0;
    private int startLevel = 0;

    public LevelBarView(Context context) {
        super(context);

        // Only this constructor uses initPaint, which does nothing in the layout editor; the
        // attribute constructors set the colours there too.
        initPaint(context);
    }

    public LevelBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LevelBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Missing attributes fall back to the resource colours, level 0 and code 0, which is
        // HORIZONTAL.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelBarView);

        barColor.setColor(typedArray.getColor(R.styleable.LevelBarView_barColor, getResources().getColor(R.color.ns_level_bar_bar_color)));
        backgroundColor.setColor(typedArray.getColor(R.styleable.LevelBarView_backgroundColor, getResources().getColor(R.color.ns_level_bar_background)));
        level = typedArray.getInt(R.styleable.LevelBarView_barLevel, 0);
        startLevel = typedArray.getInt(R.styleable.LevelBarView_startLevel, 0);
        orientation = Orientation.fromCode(typedArray.getInt(R.styleable.LevelBarView_orientation, 0));

        typedArray.recycle();
    }

    private void initPaint(Context context) {
        if (!isInEditMode()) {
            backgroundColor.setColor(context.getResources().getColor(R.color.ns_level_bar_background));
            barColor.setColor(context.getResources().getColor(R.color.ns_level_bar_bar_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBar(canvas, getWidth(), getHeight());

    }

    private void drawBar(Canvas canvas, int width, int height) {
        canvas.drawRect(0, 0, width, height, backgroundColor);
        drawLevelBar(canvas, width, height);
    }

    private void drawLevelBar(Canvas canvas, int width, int height) {
        if (orientation == Orientation.HORIZONTAL) {
            // One level step is width / 100: width 300 px and level 40 give 3 px per step and a
            // bar 120 px wide from the left edge.
            float levelUnit = width / (float) MAX_LEVEL;
            canvas.drawRect(0, 0, levelUnit * level, height, barColor);
        } else {
            // Vertical bars grow downward from the top: height 200 and level 25 give a bar 50 px
            // tall.
            float levelUnit = height / (float) MAX_LEVEL;
            canvas.drawRect(0, 0, width, levelUnit * level, barColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super result is replaced at once; under wrap_content getSize gives the most the
        // parent allows, so the bar fills that space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A bar of either orientation takes the sizes that the layout gives.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * setLevel is een methode om het niveau van de balk aan te passen
     * 
     * @param level
     */
    public void setLevel(int level) {
        this.level = level;
        // A redraw is enough, because the measured size depends on neither level nor orientation.
        invalidate();
    }

    /**
     * Geef de orientatie aan
     * 
     * @param orientation
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        invalidate();
    }

}
