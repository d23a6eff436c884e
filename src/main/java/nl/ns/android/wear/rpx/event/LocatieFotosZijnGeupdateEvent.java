package nl.ns.android.wear.rpx.event;

/**
 * De foto's van de locaties zijn opnieuw opgeslagen.
 */
public class LocatieFotosZijnGeupdateEvent {
}
