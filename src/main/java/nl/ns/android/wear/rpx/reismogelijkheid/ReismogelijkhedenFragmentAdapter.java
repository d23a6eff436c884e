/*
 * Feeds a ViewPager one ReismogelijkheidFragment per travel option of a fixed advice.
 * FragmentStatePagerAdapter asks getItem for pages on demand and may destroy off-screen pages
 * while keeping their saved state.
 */
package nl.ns.android.wear.rpx.reismogelijkheid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;

public class ReismogelijkhedenFragmentAdapter extends FragmentStatePagerAdapter {

    private final Reisadvies reisadvies;


    public ReismogelijkhedenFragmentAdapter(FragmentManager fm, Reisadvies reisadvies) {
        super(fm);
        this.reisadvies = reisadvies;
    }

    @Override
    public Fragment getItem(int position) {
        // The page position is used directly as the index into getReismogelijkheden.
        ReismogelijkheidFragment reismogelijkheidFragment = new ReismogelijkheidFragment();
        reismogelijkheidFragment.setReisinformatie(reisadvies, reisadvies.getReismogelijkheden().get(position));
        return reismogelijkheidFragment;
    }

    @Override
    public int getCount() {
        // A null advice yields zero pages.
        return reisadvies == null ? 0 : reisadvies.getReismogelijkheden().size();
    }

}
