/*
 * An example all-text clock: createLayout stacks TextViewParts for hour, minute and second in a
 * vertical LinearLayout on a white SimpleFace. Each part is created lazily by its getter and
 * cached, so the views added to the layout are the same instances the getters return later.
 */
package nl.ns.android.wear.rpx.clock.example;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.ns.android.wear.rpx.clock.framework.AbstractClock;
import nl.ns.android.wear.rpx.clock.framework.Part;

public class SimpleDigital extends AbstractClock {

	private Part hourIndicator;
	private Part minuteIndicator;
	private Part secondIndicator;
	private Part face;

	public SimpleDigital(Context context) {
		super(context);
	}

	public SimpleDigital(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleDigital(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void createLayout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		// Padding is in raw pixels: 75 from the left and 40 from the top, none on the right or
		// bottom.
		linearLayout.setPadding(75, 40, 0, 0);

		// Adding order sets the vertical order: hour on top, then minute, then second.
		linearLayout.addView(getHoursIndicator().getView());
		linearLayout.addView(getMinutesIndicator().getView());
		linearLayout.addView(getSecondsIndicator().getView());

		addView(linearLayout);
	}

	@Override
	public Part getSecondsIndicator() {
		if (secondIndicator == null) {
			secondIndicator = new TextViewPart(getContext(), IndicatorType.SECOND);
		}
		return secondIndicator;
	}

	@Override
	public Part getHoursIndicator() {
		if (hourIndicator == null) {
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
