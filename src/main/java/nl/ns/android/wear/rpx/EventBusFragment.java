package nl.ns.android.wear.rpx;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * Een fragment dat de events van de EventBus ontvangt zolang het gestart is.
 */
public abstract class EventBusFragment extends Fragment {

    protected EventBus eventBus = EventBus.getDefault();

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a stopped fragment never receives events.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }
}
