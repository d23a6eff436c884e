/*
 * A face part that does nothing on dim, unDim or update and only provides a white, full-size
 * background.
 */
package nl.ns.android.wear.rpx.clock.example;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import nl.ns.android.wear.rpx.clock.framework.Part;

public class SimpleFace implements Part {

	private final Context context;

	/**
	 * Package-private, so only the example clocks in this package can create it.
	 */
	SimpleFace(Context context) {
		this.context = context;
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
		// do nothing
	}

	@Override
	public View getView() {
		// A new FrameLayout is built on every call and no reference is kept, so each call returns
		// a different view.
		FrameLayout view = new FrameLayout(context);
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(Color.WHITE);

		return view;
	}

}
