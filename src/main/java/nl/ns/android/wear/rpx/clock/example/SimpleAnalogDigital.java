/*
 * An example clock that puts text hour and minute parts in the top-left area over a centred
 * NsSecond hand, with a plain white SimpleFace. createLayout wraps the three part views in a
 * full-size RelativeLayout and adds that layout to this clock. The parts come from lazy getters
 * that create each one once and cache it.
 */
package nl.ns.android.wear.rpx.clock.example;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import nl.ns.android.wear.rpx.clock.NsSecond;
import nl.ns.android.wear.rpx.clock.framework.AbstractClock;
import nl.ns.android.wear.rpx.clock.framework.Part;

public class SimpleAnalogDigital extends AbstractClock {

	private Part hourIndicator;
	private Part minuteIndicator;
	private Part secondIndicator;
	private Part face;

	public SimpleAnalogDigital(Context context) {
		super(context);
	}

	public SimpleAnalogDigital(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleAnalogDigital(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void createLayout(Context context) {
		// The views are fetched through the getters, so laying out also creates any part not yet
		// built and caches it for later use.
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(relativeLayoutParams);

		View viewHour = getHoursIndicator().getView();
		RelativeLayout.LayoutParams hourLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels and are not scaled for screen density. The hour text sits at
		// 40,80 and the minute text at 46,125, just below it.
		hourLayoutParams.setMargins(40, 80, 0, 0);
		viewHour.setLayoutParams(hourLayoutParams);
		relativeLayout.addView(viewHour);

		View viewMinute = getMinutesIndicator().getView();
		RelativeLayout.LayoutParams minuteLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		minuteLayoutParams.setMargins(46, 125, 0, 0);
		viewMinute.setLayoutParams(minuteLayoutParams);
		relativeLayout.addView(viewMinute);

		View viewSecond = getSecondsIndicator().getView();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centred on both axes, so the seconds hand rotates around the middle of the layout
		// whatever the hand view's size.
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		viewSecond.setLayoutParams(layoutParams);
		// Added last, so the seconds hand is drawn on top of the hour and minute text.
		relativeLayout.addView(viewSecond);

		addView(relativeLayout);
	}

	@Override
	public Part getSecondsIndicator() {
		if (secondIndicator == null) {
			secondIndicator = new NsSecond(getContext());
		}
		return secondIndicator;
	}

	@Override
	public Part getHoursIndicator() {
		if (hourIndicator == null) {
			// The hours and minutes are TextViewParts, while the seconds come from the analog
			// NsSecond. This mix is why the text and the hand share one layout.
			hourIndicator = new TextViewPart(getContext(), IndicatorType.HOUR);
		}
		return hourIndicator;
	}

	@Override
	public Part getMinutesIndicator() {
		if (minuteIndicator == null) {
			minuteIndicator = new TextViewPart(getContext(), IndicatorType.MINUTE);
		}
		return minuteIndicator;
	}

	@Override
	public Part getFace() {
		if (face == null) {
			face = new SimpleFace(getContext());
		}
		return face;
	}

}
