/*
 * Sets a window's exit, enter, return or shared-element return transition, but only on Lollipop
 * and newer; on older releases each call does nothing, so callers need no version check of their
 * own.
 */
package nl.ns.commonandroid.util.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;
import android.view.Window;

import nl.ns.commonandroid.util.Version;

/**
 * Utility class for setting {@link Transition} in an SDK-safe manner
 */
public class WindowCompatUtil {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setExitTransition(final Window window, final Transition transition) {
        // The guard keeps these Lollipop-only Window methods from running on older releases, where
        // they do not exist; @TargetApi only quiets the lint check.
        if (Version.isLollipopOrNewer()) {
            window.setExitTransition(transition);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setEnterTransition(final Window window, final Transition transition) {
        if (Version.isLollipopOrNewer()) {
            window.setEnterTransition(transition);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setReturnTransition(final Window window, final Transition transition) {
        if (Version.isLollipopOrNewer()) {
            window.setReturnTransition(transition);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setSharedElementReturnTransition(final Window window, final Transition transition) {
        if (Version.isLollipopOrNewer()) {
            window.setSharedElementReturnTransition(transition);
        }
    }
}
