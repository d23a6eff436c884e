/*
 * Supplies one ReisfaseFragment per phase of the given option and hands each its phase before the
 * pager attaches it. The page count is the number of phases, or zero for a null option.
 */
package nl.ns.android.wear.rpx.reisfase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import nl.ns.android.wear.rpx.domein.Reismogelijkheid;

public class ReisfasesFragmentAdapter extends FragmentStatePagerAdapter {
    private final Reismogelijkheid reismogelijkheid;

    public ReisfasesFragmentAdapter(final FragmentManager fm, final Reismogelijkheid reismogelijkheid) {
        super(fm);
        this.reismogelijkheid = reismogelijkheid;
    }

    @Override
    public Fragment getItem(final int position) {
        final ReisfaseFragment fragment = new ReisfaseFragment();
        fragment.setReisfase(reismogelijkheid.getReisfase(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return (reismogelijkheid == null ? 0 : reismogelijkheid.getReisfases().size());
    }
}
