/*
 * Sets a view's background drawable using the View call that the running platform supports.
 */
package nl.ns.commonandroid.util.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import nl.ns.commonandroid.util.Version;

public class ViewCompatExtended {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable backgroundDrawable) {
        // View.setBackground exists only from Jelly Bean onward, so older platforms fall back to
        // setBackgroundDrawable.
        if (Version.isVersionJellyBeanOrHigher()) {
            view.setBackground(backgroundDrawable);
        } else {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }

}
