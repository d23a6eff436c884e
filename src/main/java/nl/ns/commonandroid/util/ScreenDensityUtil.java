/*
 * Converts between dp and physical pixels and reports screen size, all from the Context's
 * DisplayMetrics; every int result is truncated, not rounded.
 */
package nl.ns.commonandroid.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import nl.ns.commonandroid.util.functional.Tuple;

/*
This util allows the conversion of pixels to DPI and vice versa doing calculations based on the density of the device
 */
public final class ScreenDensityUtil {

    /**
     * Standard densityDpi values; at MDPI (160) one dp is one pixel.
     */
    public static final int MDPI = 160;
    public static final int LDPI = 120;
    public static final int HDPI = 240;

    private ScreenDensityUtil() {
    }

    /**
     * applyDimension multiplies by the density: 10 dp at density 1.5 gives 15 px, and 10.5 dp
     * gives 15.75, cut to 15.
     */
    public static int convertToPixels(float dip, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Reverse of convertToPixels, kept as a float: 15 px at density 1.5 gives 10.0.
     */
    public static float convertToDPI(int pixels, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (float) pixels / scale;
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static int getDensityDPI(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getWidthOfDeviceInDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 1080 px wide at density 3.0 gives 360 dp.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    public static Tuple<Integer, Integer> getSizeOfScreenInDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The Tuple holds the width first, then the height, both in dp.
        return new Tuple<Integer, Integer>((int) (displayMetrics.widthPixels / displayMetrics.density), (int) (displayMetrics.heightPixels / displayMetrics.density));
    }

    public static int getWidthOfDeviceInPx(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
