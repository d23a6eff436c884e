/*
 * Supplies the two pages of a vertical pager. Page 0 is always the one location-selection fragment
 * held by this adapter, and page 1 is a freshly created fragment whose type is chosen by the flag
 * given at construction.
 */
package nl.ns.android.wear.rpx;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import nl.ns.android.wear.rpx.locatieselectie.LocatieSelectiesFragment;
import nl.ns.android.wear.rpx.reisfase.ReisfasesFragment;
import nl.ns.android.wear.rpx.reismogelijkheid.ReismogelijkhedenFragment;

public class VerticalFragmentAdapter extends FragmentStatePagerAdapter {
	private boolean toonReismogelijkheden = true;
	/**
	 * One instance is reused for page 0 so that the activity can reach it through the getter and
	 * call update on it.
	 */
	private LocatieSelectiesFragment locatieSelectieFragment = new LocatieSelectiesFragment();
	
	public VerticalFragmentAdapter(FragmentManager fm, boolean toonReismogelijkheden) {
		super(fm);
		this.toonReismogelijkheden = toonReismogelijkheden;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			fragment = locatieSelectieFragment;
		} else {
			// True shows the list of trip options, false shows the trip phases.
			if (toonReismogelijkheden) {
				// A new fragment is created on each call, so page 1 holds no state from earlier
				// pages.
				fragment = new ReismogelijkhedenFragment();
			} else {
				fragment = new ReisfasesFragment();
			}
		}

		return fragment;
	}

	public LocatieSelectiesFragment getLocatieSelectieFragment() {
		return locatieSelectieFragment;
	}
	
	@Override
	public int getCount() {
		return 2;
	}
}
