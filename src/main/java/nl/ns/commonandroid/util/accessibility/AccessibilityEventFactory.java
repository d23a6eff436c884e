/*
 * Builds an accessibility event that carries the text of a string resource, but only while the
 * system accessibility manager is enabled; otherwise an absent Optional comes back, so callers can
 * skip sending it.
 */
package nl.ns.commonandroid.util.accessibility;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import nl.ns.commonandroid.util.Optional;

public final class AccessibilityEventFactory {

    private AccessibilityEventFactory() {
    }

    public static Optional<AccessibilityEvent> create(final Context context, final int resourceId, final String className, final String packageName) {

        final AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (am.isEnabled()) {

            // The announcement type exists only from Jelly Bean on, so older releases fall back to
            // a view-focused event.
            final int eventType = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) ? AccessibilityEvent.TYPE_VIEW_FOCUSED : AccessibilityEvent.TYPE_ANNOUNCEMENT;

            final AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
            event.getText().add(context.getString(resourceId));
            event.setEnabled(true);
            event.setClassName(className);
            event.setPackageName(packageName);
            return Optional.of(event);

        }
        return Optional.absent();
    }
}
