/*
 * Supplies the Paint for one indicator dot, selected or not.
 */
package nl.ns.commonandroid.customviews;

import android.graphics.Paint;

public interface  PaintableIndicator {
    Paint getPaint(boolean selected);
}
