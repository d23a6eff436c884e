package nl.ns.commonandroid.customviews.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Klas die ervoor zorgt dat de componenten in de layout verdeeld worden over de beschikbare ruimte. De ruimte wordt
 * verdeeld tussen de componenten en de randen. Dus niet horizontaal aan elkaar scharen of verticaal aan elkaar scharen.
 * Alleen van toepassing voor een LinearLayout
 */
public class DistributeLayout extends LinearLayout {

    public DistributeLayout(Context context) {
        super(context);
    }

    public DistributeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }

        final int orientation = getOrientation();
        // Children are already measured by super.onMeasure, so their sizes can be subtracted from
        // the content area to find the free space.
        if (orientation == LinearLayout.HORIZONTAL) {

            int totalWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

            for (int i = 0, len = getChildCount(); i < len; i++) {
                totalWidth -= getChildAt(i).getMeasuredWidth();
            }

            // The free space is split into childCount + 1 equal gaps, one before each child and
            // one after the last. Example: 300 px free with 2 children gives a gap of 100 px.
            // Integer division drops any remainder, and a negative free space gives negative
            // margins.
            int gridMarginLeft = totalWidth / (getChildCount() + 1);

            for (int i = 0, len = getChildCount(); i < len; i++) {
                View childView = getChildAt(i);
                // Every child's layout params must be MarginLayoutParams, or this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                // The margin only takes effect in the next measure and layout pass, because this
                // measure pass is already done.
                layoutParams.leftMargin = gridMarginLeft;
            }

        } else {    /* VERTICAL */

            // In every orientation except HORIZONTAL, the vertical free space is split the same
            // way.
            int totalHeight = getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());

            for (int i = 0, len = getChildCount(); i < len; i++) {
                totalHeight -= getChildAt(i).getMeasuredHeight();
            }

            int gridMarginBottom = totalHeight / (getChildCount() + 1);

            for (int i = 0, len = getChildCount(); i < len; i++) {
                View childView = getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                // The gap is applied as a top margin, so the space after the last child is
                // whatever remains below it.
                layoutParams.topMargin = gridMarginBottom;
            }
        }
    }
}
