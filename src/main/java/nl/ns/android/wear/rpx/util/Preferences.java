/*
 * Stores a handful of per-app settings (a location code, a selected time and two flags) as
 * key/value pairs, each read through a static getter and written through a static setter. Each
 * setter edits one key and commits it before returning.
 */
package nl.ns.android.wear.rpx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import nl.ns.android.wear.rpx.WearApplication;

public class Preferences {
    private static final String TAG = Preferences.class.getSimpleName();
    private static final String WEAR = "WEAR";           // Pref name
    private static final String LOCATIE = "locatie";
    private static final String SELECTEDTIME = "selectedtime";
    private static final String APPOPEN = "appopen";
    private static final String REISMOGELIJKHEIDSELECTED = "reismogelijkheidselected";

    public static SharedPreferences get() {
        // Every getter and setter here reads and writes this one "WEAR" file.
        return WearApplication.getAppContext().getSharedPreferences(WEAR, Context.MODE_PRIVATE);
    }

    public static String getLocatie() {
        // Yields null until setLocatie has stored a code.
        return get().getString(LOCATIE, null);
    }

    public static void setLocatie(String code) {
        SharedPreferences.Editor editor = get().edit();
        editor.putString(LOCATIE, code);
        // commit() writes to disk synchronously, so the value is persisted before the setter
        // returns.
        editor.commit();
    }

    public static Boolean getReismogelijkheidselected() {
        return get().getBoolean(REISMOGELIJKHEIDSELECTED, false);
    }

    public static void setReismogelijkheidselected(Boolean reismogelijkheidselected) {
        SharedPreferences.Editor editor = get().edit();
        // putBoolean takes a primitive, so passing null unboxes and throws NullPointerException;
        // the same holds for the other Boolean and Long setters.
        editor.putBoolean(REISMOGELIJKHEIDSELECTED, reismogelijkheidselected);
        editor.commit();
    }

    public static Long getSelectedtime() {
        // Returns 0 when nothing has been stored yet.
        return get().getLong(SELECTEDTIME, 0L);
    }

    public static void setSelectedtime(Long selectedtime) {
        SharedPreferences.Editor editor = get().edit();
        editor.putLong(SELECTEDTIME, selectedtime);
        editor.commit();
    }

    public static Boolean isAppOpen() {
        // Defaults to true before any call to setAppOpen.
        return get().getBoolean(APPOPEN, true);
    }

    public static void setAppOpen(Boolean appopen) {
        // Logs at error level on every call.
        Log.e(TAG, "setting appopen: "+appopen);
        SharedPreferences.Editor editor = get().edit();
        editor.putBoolean(APPOPEN, appopen);
        editor.commit();
    }
}
