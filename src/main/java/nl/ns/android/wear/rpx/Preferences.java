/*
 * Static accessors for the home and work station codes, kept in the private "WEAR" shared
 * preferences, plus two checks on the device's screen shape and model. Each setter writes
 * synchronously with commit, and each getter returns a built-in default code when nothing is
 * stored.
 */
package nl.ns.android.wear.rpx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class Preferences {

    private static final String WEAR = "WEAR";
    private static final String WERK = "werk";
    private static final String THUIS = "thuis";


    public static SharedPreferences get() {
        // Relies on MobileApplication having been created, since it reads that class's static
        // context.
        return MobileApplication.getAppContext().getSharedPreferences(WEAR, Context.MODE_PRIVATE);
    }

    public static String getThuis() {
        return get().getString(THUIS, "mas");
    }

    public static void setThuis(String value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putString(THUIS, value);
        editor.commit();
    }

    public static String getWerk() {
        return get().getString(WERK, "ut");
    }

    public static void setWerk(String value) {
        SharedPreferences.Editor editor = get().edit();
        editor.putString(WERK, value);
        editor.commit();
    }

    /**
     * The shape of the watch's screen; not stored, the watch itself tells.
     */
    public static Shape getShape() {
        return WearApplication.getAppContext().getResources().getConfiguration().isScreenRound() ? Shape.ROUND : Shape.SQUARE;
    }

    /**
     * Whether the watch is a Moto 360, whose round screen has a flat bottom edge.
     */
    public static boolean isMoto() {
        // Case-insensitive substring test on the model name; a null model gives false.
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains("moto 360");
    }

}
