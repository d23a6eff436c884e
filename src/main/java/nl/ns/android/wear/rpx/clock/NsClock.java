/*
 * Supplies the four parts of the NS-styled analog clock to AbstractClock: NsHour, NsMinute and
 * NsSecond hands over an NsFace. Each getter builds its part on the first call and caches it in a
 * field, so later calls return that same instance.
 */
package nl.ns.android.wear.rpx.clock;

import android.content.Context;
import android.util.AttributeSet;

import nl.ns.android.wear.rpx.clock.framework.AbstractClock;
import nl.ns.android.wear.rpx.clock.framework.Part;

public class NsClock extends AbstractClock {

	private Part hourIndicator;
	private Part minuteIndicator;
	private Part secondIndicator;
	private Part face;

	public NsClock(Context context) {
		super(context);
	}

	public NsClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NsClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Part getSecondsIndicator() {
		// Lazy creation means the part exists only once a getter has run. Every getter below
		// follows the same null-check-then-cache pattern.
		if (secondIndicator == null) {
			secondIndicator = new NsSecond(getContext());
		}
		return secondIndicator;
	}

	@Override
	public Part getHoursIndicator() {
		if (hourIndicator == null) {
			hourIndicator = new NsHour(getContext());
		}
		return hourIndicator;
	}

	@Override
	public Part getMinutesIndicator() {
		if (minuteIndicator == null) {
			minuteIndicator = new NsMinute(getContext());
		}
		return minuteIndicator;
	}

	@Override
	public Part getFace() {
		if (face == null) {
			face = new NsFace(getContext());
		}
		return face;
	}

}
