/*
 * Draws one dot per item in a row and paints the dot at the current index in its selected style.
 * Each item supplies the Paint for its own dot. All sizes are in dp and are converted to pixels
 * before drawing or measuring. setItems changes the width and asks for a new layout, while
 * setIndex only redraws.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.ScreenDensityUtil;

public class PageIndicatorView extends View {
    private List<PaintableIndicator> items = new ArrayList<PaintableIndicator>(10);
    private int circleRadius = 6; // dp, not pixels
    private int padding = 18; // dp, not pixels
    private int index;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < items.size(); i++) {
            // Dot i is centred at (padding + 2r)·i + r dp across and r dp down; with r 6 and
            // padding 18, dot 2 sits at 66 dp.
            canvas.drawCircle(
                    ScreenDensityUtil.convertToPixels((padding + circleRadius * 2) * i
                            + circleRadius, getContext()),
                    ScreenDensityUtil.convertToPixels(circleRadius, getContext()),
                    ScreenDensityUtil.convertToPixels(circleRadius, getContext()),
                    items.get(i).getPaint(isSelected(i)));
        }
    }

    private boolean isSelected(int i) {
        // An index outside the list leaves every dot unselected.
        return i == index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In edit mode the view measures as a plain view.
        if (!isInEditMode()) {
            // Width is n dots plus n-1 gaps, so 3 items give 3·12 + 2·18 = 72 dp; an empty list
            // reserves 110 dp. The parent's measure specs are not used.
            int width = ScreenDensityUtil.convertToPixels(items.size() == 0 ? 110
                    : items.size() * circleRadius * 2 + (items.size() - 1) * padding,
                    getContext());
            int height = ScreenDensityUtil.convertToPixels(circleRadius * 2, getContext());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setItems(List<PaintableIndicator> items) {
        // The width follows the number of items, so a new layout and draw follow.
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }
}
