// Stand-in for the wearable support library's WatchFaceStyle: the settings a watch face hands to
// the host.
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    public static final int PEEK_MODE_SHORT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    private final int cardPeekMode;
    private final boolean showSystemUiTime;

    private WatchFaceStyle(Builder builder) {
        this.cardPeekMode = builder.cardPeekMode;
        this.showSystemUiTime = builder.showSystemUiTime;
    }

    public int getCardPeekMode() {
        return cardPeekMode;
    }

    public boolean getShowSystemUiTime() {
        return showSystemUiTime;
    }

    public static class Builder {
        private int cardPeekMode;
        private boolean showSystemUiTime = true;

        public Builder(Service service) {
        }

        public Builder setCardPeekMode(int mode) {
            cardPeekMode = mode;
            return this;
        }

        public Builder setBackgroundVisibility(int visibility) {
            return this;
        }

        public Builder setShowSystemUiTime(boolean show) {
            showSystemUiTime = show;
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            return this;
        }

        public Builder setViewProtection(int protection) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
