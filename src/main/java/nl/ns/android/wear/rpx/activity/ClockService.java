/*
 * Runs a watch face that draws an inflated layout holding a Clock view onto the watch face canvas.
 * onCreateEngine stores the inflater before the Engine exists, and Engine.onCreate uses it to
 * inflate the layout once and set the face style. Each draw measures and lays out the view to the
 * canvas bounds by hand and draws it, then asks for another frame. Ambient mode dims the clock on
 * a black background, and visibility changes resume or pause the clock.
 */
package nl.ns.android.wear.rpx.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.clock.framework.Clock;

public class ClockService extends CanvasWatchFaceService {
	private static final String TAG = ClockService.class.getSimpleName();
	private LayoutInflater mInflater;
	
	@Override
	public Engine onCreateEngine() {
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		return new Engine();
	}
	
	private class Engine extends CanvasWatchFaceService.Engine {
		private View view;
		private Clock clock;
		
		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			
			// Inflated without a parent, the view is never attached to a window, so onDraw must
			// measure and lay it out itself.
			view = mInflater.inflate(R.layout.activity_clock, null);
			clock = (Clock) view.findViewById(R.id.clock);
			
			// Cards peek only briefly, the system time is hidden because the layout draws its own
			// clock, and the status bar and hotword indicator sit top centre with protection
			// behind them.
			setWatchFaceStyle(new WatchFaceStyle.Builder(ClockService.this)
					.setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
					.setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
					.setShowSystemUiTime(false)
					.setStatusBarGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
					.setHotwordIndicatorGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
					.setViewProtection(WatchFaceStyle.PROTECT_HOTWORD_INDICATOR | WatchFaceStyle.PROTECT_STATUS_BAR)
					.build());
		}
		
		@Override
		public void onPropertiesChanged(Bundle properties) {
			super.onPropertiesChanged(properties);
			
			for (String key : properties.keySet()) {
				Log.e(TAG, "properties changed " + key);
			}
		}

		@Override
		public void onTimeTick() {
			super.onTimeTick();
			invalidate();
			Log.e(TAG, "tick");
		}
		
		@Override
		public void onAmbientModeChanged(boolean inAmbientMode) {
			super.onAmbientModeChanged(inAmbientMode);
			Log.e(TAG, "ambientmode " + inAmbientMode);
			
			// Ambient mode gives a dimmed clock on black; interactive mode restores it on white.
			if (isInAmbientMode()) {
				clock.dim();
				view.setBackgroundColor(Color.BLACK);
			} else {
				clock.unDim();
				view.setBackgroundColor(Color.WHITE);
			}
		}
		
		@Override
		public void onDraw(Canvas canvas, Rect bounds) {
			// EXACTLY specs force the view to fill the bounds, e.g. a 320 by 320 surface measures
			// the view at 320 by 320.
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			
			view.layout(0, 0, bounds.width(), bounds.height());
			view.draw(canvas);
			// Invalidating at the end of each draw requests the next frame at once, so the face
			// redraws continuously, not only on ticks.
			invalidate();
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			Log.e(TAG, "visibility " + visible);
			
			// The clock is resumed only while the face is visible and paused when it is hidden.
			if (visible) {
				clock.onResume();
			} else {
				clock.onPause();
			}
		}
	}
}
