/*
 * One pager page: it shows the first journey phase of a single travel option and records a tap as
 * the user's choice. Its data arrives through setReisinformatie before the view is created, not
 * through fragment arguments. onCreateView builds a ReismogelijkheidView from that data, and
 * minute events refresh its countdown while the fragment is started.
 */
package nl.ns.android.wear.rpx.reismogelijkheid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.android.wear.rpx.event.MinuteEvent;
import nl.ns.android.wear.rpx.event.ReismogelijkheidSelectedEvent;
import nl.ns.android.wear.rpx.util.Preferences;

public class ReismogelijkheidFragment extends Fragment {

    public static final String TAG = ReismogelijkheidFragment.class.getSimpleName();

    private Reisadvies reisadvies;
    private Reismogelijkheid reismogelijkheid;
    private ReismogelijkheidView reismogelijkheidView;

    private EventBus eventBus = EventBus.getDefault();

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so only started pages receive minute ticks.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    public void onEventMainThread(final MinuteEvent e) {
        // zonder reisfases is er geen view aangemaakt
        if (reismogelijkheidView != null) {
            reismogelijkheidView.updateVertrektijd();
        }
    }

    public void setReisinformatie(Reisadvies reisadvies, Reismogelijkheid reismogelijkheid) {
        this.reisadvies = reisadvies;
        this.reismogelijkheid = reismogelijkheid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no option, or an option without phases, no view is built and null is returned,
        // which leaves the page empty.
        if (reismogelijkheid != null && reismogelijkheid.getReisfases() != null && reismogelijkheid.getReisfases().size() != 0) {
            reismogelijkheidView = new ReismogelijkheidView(getActivity(), reisadvies, reismogelijkheid.getReisfases().get(0));
            reismogelijkheidView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores a selection flag and the planned departure of the first phase
                    // in milliseconds (without any delay). It then posts a sticky
                    // ReismogelijkheidSelectedEvent, so subscribers that register later still
                    // receive it.
                    Preferences.setReismogelijkheidselected(true);
                    Preferences.setSelectedtime(reismogelijkheid.getReisfase(0).getVertrektijd().getTimeInMillis());
                    EventBus.getDefault().postSticky(new ReismogelijkheidSelectedEvent());

                }
            });
        }
        return reismogelijkheidView;
    }

}
