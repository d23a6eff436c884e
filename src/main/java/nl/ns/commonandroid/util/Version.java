package nl.ns.commonandroid.util;

import android.os.Build;

public final class Version {

    private Version() {

    }

    /**
     * Is the version of the device equal or higher to the Honeycomb version.
     */
    public static Boolean isVersionHoneycombOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Is the version of the device equal or higher to the Jelly bean version.
     */
    public static boolean isVersionJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Is the version of the device one of the GingerBread versions.
     */
    public static boolean isGingerBread() {
        // True only for API levels 9 and 10.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Is the version of the device equal or higher to the Lollipop version.
     */
    public static boolean isLollipopOrNewer(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
