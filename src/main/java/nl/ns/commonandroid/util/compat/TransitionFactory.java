/*
 * Creates fade, slide and explode transitions on Lollipop and newer, and returns null on older
 * releases, so callers must check for null before using the result.
 */
package nl.ns.commonandroid.util.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;

import nl.ns.commonandroid.util.Version;

/**
 * Factory for creating transitions in an SDK-safe manner.
 */
public class TransitionFactory {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Fade newFade() {
        return Version.isLollipopOrNewer() ? new Fade() : null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Slide newSlide(final int slideEdge) {
        // The slideEdge value goes straight to the Slide constructor and is ignored on older
        // releases.
        return Version.isLollipopOrNewer() ? new Slide(slideEdge) : null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Explode newExplode() {
        return Version.isLollipopOrNewer() ? new Explode() : null;
    }
}
