package nl.ns.android.wear.rpx.reisfase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.android.wear.rpx.domein.ReisfaseEnum;
import nl.ns.android.wear.rpx.event.ReismogelijkheidDeselectedEvent;

/**
 * View voor een {@link Reisfase}
 */
public class ReisfaseFragment extends Fragment {

    private static final String TAG = ReisfaseFragment.class.getSimpleName();

    private static final String REISFASE = "reisfase";

    private Reisfase reisfase;

    private LinearLayout linearLayoutView;

    public void setReisfase(final Reisfase reisfase) {
        this.reisfase = reisfase;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // A page that the system recreates gets its phase back from its saved state.
        if (savedInstanceState != null) {
            reisfase = new Gson().fromJson(savedInstanceState.getString(REISFASE), Reisfase.class);
        }
        // createView returns null for any phase type outside the six handled there, and setting
        // the listener would then throw.
        final View view = createView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Posted sticky, so a subscriber that registers later still receives the
                // deselection.
                EventBus.getDefault().postSticky(new ReismogelijkheidDeselectedEvent());
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(REISFASE, new Gson().toJson(reisfase));
    }

    /**
     * Picks the card for the phase type: the four departure/arrival variants share one view,
     * transfer and check-out each have their own. Other types give null. Requires setReisfase or
     * the saved state to have given the phase.
     */
    private View createView() {
        View view = null;

        if ((reisfase.getReisfaseEnum() == ReisfaseEnum.VERTREKAANKOMST)
                || (reisfase.getReisfaseEnum() == ReisfaseEnum.VERTREKOVERSTAP)
                || (reisfase.getReisfaseEnum() == ReisfaseEnum.OVERSTAPAANKOMST)
                || (reisfase.getReisfaseEnum() == ReisfaseEnum.DOORREIS)) {
            view = new ReisfaseViewVertrekAankomst(getActivity(), reisfase);
        }

        if (reisfase.getReisfaseEnum() == ReisfaseEnum.OVERSTAP) {
            view = new ReisfaseViewOverstap(getActivity(), reisfase);
        }

        if (reisfase.getReisfaseEnum() == ReisfaseEnum.UITCHECKEN) {
            view = new ReisfaseViewUitchecken(getActivity(), reisfase);
        }

        return view;
    }

}
