// Stand-in for the wearable support library's CanvasWatchFaceService, a watch face host: the host
// (or a test) calls the Engine's lifecycle hooks and draws frames; invalidate() only marks a
// redraw due.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends Service {

    public abstract Engine onCreateEngine();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class Engine {
        private boolean inAmbientMode;
        private boolean visible;
        private boolean redrawDue;
        private WatchFaceStyle watchFaceStyle;

        public void onCreate(SurfaceHolder holder) {
        }

        public void onDestroy() {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            this.inAmbientMode = inAmbientMode;
        }

        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public boolean isInAmbientMode() {
            return inAmbientMode;
        }

        public boolean isVisible() {
            return visible;
        }

        public void invalidate() {
            redrawDue = true;
        }

        public boolean isRedrawDue() {
            return redrawDue;
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            this.watchFaceStyle = watchFaceStyle;
        }

        public WatchFaceStyle getWatchFaceStyle() {
            return watchFaceStyle;
        }
    }
}
