package nl.ns.android.wear.rpx;

import android.support.v4.app.FragmentActivity;

import de.greenrobot.event.EventBus;

/**
 * Een scherm dat de events van de EventBus ontvangt zolang het gestart is.
 */
public abstract class EventBusActivity extends FragmentActivity {

    protected EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps events from reaching a screen
        // that is no longer visible.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }
}
