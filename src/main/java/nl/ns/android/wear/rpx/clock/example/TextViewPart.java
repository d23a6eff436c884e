/*
 * A TextView part that shows one time field, chosen by IndicatorType, as plain digits. The type is
 * fixed at construction and decides both the styling in setupView and which field update writes.
 * dim and unDim leave it unchanged.
 */
package nl.ns.android.wear.rpx.clock.example;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import nl.ns.android.wear.rpx.clock.framework.Part;

public class TextViewPart extends TextView implements Part {

	private final IndicatorType indicatorType;

	public TextViewPart(Context context, IndicatorType indicatorType) {
		super(context);
		this.indicatorType = indicatorType;
		setupView();
	}

	public TextViewPart(Context context, AttributeSet attrs, IndicatorType indicatorType) {
		super(context, attrs);
		this.indicatorType = indicatorType;
		setupView();
	}

	public TextViewPart(Context context, AttributeSet attrs, int defStyle, IndicatorType indicatorType) {
		super(context, attrs, defStyle);
		this.indicatorType = indicatorType;
		setupView();
	}

	/**
	 * The switch has no default: a null indicatorType throws NullPointerException here, during
	 * construction.
	 */
	private void setupView() {
		setTextColor(Color.BLACK);
		switch (indicatorType) {
		case HOUR:
			// setTextSize(float) uses sp units, so sizes are 32 for hours, 24 for minutes and 20
			// for seconds; only hours and minutes are bold.
			setTextSize(32f);
			setTypeface(Typeface.DEFAULT_BOLD);
			break;
		case MINUTE:
			setTextSize(24f);
			setTypeface(Typeface.DEFAULT_BOLD);
			break;
		case SECOND:
			setTextSize(20f);
			break;
		}
	}

	@Override
	public void dim() {
		// do nothing
	}

	@Override
	public void unDim() {
		// do nothing
	}

	@Override
	public void update(DateTime dateTime) {
		switch (indicatorType) {
		case HOUR:
			// Appending "" turns the number into text without zero padding, so 9:05:07 shows "9",
			// "5" and "7".
			setText(dateTime.getHour() + "");
			break;
		case MINUTE:
			setText(dateTime.getMinute() + "");
			break;
		case SECOND:
			setText(dateTime.getSecond() + "");
			break;
		}
	}

	@Override
	public View getView() {
		return this;
	}

}
