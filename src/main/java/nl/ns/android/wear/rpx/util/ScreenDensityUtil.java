package nl.ns.android.wear.rpx.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

/**
 * Utility class for converting between DPI and screen pixel, and getting
 * screen density.
 *
 * To convert between DPI and screen pixel:
 * 1.You can call convertToPixels(float dip, Context context) to convert
 *   DPI to pixel.
 *   For instance, to convert 5dp to pixel:
 *   int mPixel = ScreenDensityUtil.convertToPixels(5, mContext);
 *
 * 2.You can call convertToDPI(int pxValue, Context context) to convert
 *   pixel to DPI.
 *   For instance, to convert pixel=10 to DPI
 *   float mDPI = ScreenDensityUtil.convertToDPI(10, mContext);
 */
public class ScreenDensityUtil {

    public static final int LDPI = 120;
    public static final int MDPI = 160;
    public static final int HDPI = 240;

    /**
     * Convert dip to pixel.
     * @param dip float value to be converted to pixel
     *
     * @param context
     * @return int value of pixel
     */
    public static int convertToPixels(float dip, Context context) {
        // applyDimension multiplies dip by the display density; the cast truncates, e.g. 5dp at
        // density 1.5 gives 7.5, stored as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Convert pixel to DPI.
     * @param pxValue pixel value to be converted to DPI
     * @param context
     */
    public static float convertToDPI(int pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 1.0f forces float division, e.g. 10px at density 1.5 gives about 6.67dp.
        return pxValue * 1.0f / scale;
    }

    /**
     * densityDpi is present from API 4 onward, so this annotation limits the lint check to that
     * level.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static int getDensityDPI(Context context){
        // Returns a bucket value such as LDPI, MDPI or HDPI.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
