/*
 * Lists the locations the phone sends as tappable rows and posts the user's choice on the event
 * bus. update asks the phone for locations, and the reply arrives as a LocatiesUpdateEvent that
 * rebuilds the list on the main thread. That reply can come before the view exists, so the handler
 * ignores it without a list, and onCreateView replays the last sticky LocatiesUpdateEvent once the
 * list is there.
 */
package nl.ns.android.wear.rpx.locatieselectie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.ns.android.wear.rpx.EventBusFragment;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.event.HaalLocatiesOpEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedEvent;
import nl.ns.android.wear.rpx.event.LocatiesUpdateEvent;

/**
 * Pagina 0: de gebruiker kiest huis of werk als bestemming, of spreekt een station in.
 */
public class LocatieSelectiesFragment extends EventBusFragment {

    private LinearLayout locatiesView;

    /**
     * Vraagt de telefoon om de locaties; kan ook voordat het fragment een view heeft.
     */
    public void update() {
        eventBus.post(new HaalLocatiesOpEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locatieselectie_frag, container, false);
        locatiesView = (LinearLayout) view.findViewById(R.id.locaties);
        // Replays a reply that arrived before this view was created, so the list isn't empty until
        // the next update.
        LocatiesUpdateEvent laatste = eventBus.getStickyEvent(LocatiesUpdateEvent.class);
        if (laatste != null) {
            onEventMainThread(laatste);
        }
        return view;
    }

    public void onEventMainThread(LocatiesUpdateEvent event) {
        if (locatiesView == null) {
            return;
        }
        // Clears the earlier rows so that each update replaces the list instead of adding to it.
        locatiesView.removeAllViews();
        for (final Locatie locatie : event.getLocaties()) {
            TextView locatieView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.locatieselectie_item, locatiesView, false);
            locatieView.setText(getString(R.string.locatieselectie_afstand, locatie.getNaam(), locatie.getAfstand() / 1000));
            // Waar de gebruiker al is, valt niets te plannen.
            locatieView.setEnabled(locatie.isPlanbaar());
            locatieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted sticky, so a screen that registers after the tap still receives the
                    // chosen location.
                    eventBus.postSticky(new LocatieSelectedEvent(locatie));
                }
            });
            locatiesView.addView(locatieView);
        }
    }
}
