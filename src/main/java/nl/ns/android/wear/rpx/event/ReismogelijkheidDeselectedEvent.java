package nl.ns.android.wear.rpx.event;

/**
 * De gebruiker volgt de gekozen reismogelijkheid niet meer.
 */
public class ReismogelijkheidDeselectedEvent {
}
