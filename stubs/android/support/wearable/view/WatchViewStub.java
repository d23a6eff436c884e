// Stand-in for the wearable support library's WatchViewStub: once attached, on the next main-looper
// message (as a device's stub inflates in its own layout pass), it inflates its rectLayout or
// roundLayout attribute, by the screen's shape, and tells its listener.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final int rectLayout;
    private final int roundLayout;
    private OnLayoutInflatedListener listener;
    private boolean inflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        rectLayout = attrs.getAttributeResourceValue(APP_NAMESPACE, "rectLayout", 0);
        roundLayout = attrs.getAttributeResourceValue(APP_NAMESPACE, "roundLayout", 0);
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            inflated = true;
            post(new Runnable() {
                @Override
                public void run() {
                    boolean round = getResources().getConfiguration().isScreenRound();
                    LayoutInflater.from(getContext()).inflate(round ? roundLayout : rectLayout, WatchViewStub.this);
                    if (listener != null) {
                        listener.onLayoutInflated(WatchViewStub.this);
                    }
                }
            });
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
