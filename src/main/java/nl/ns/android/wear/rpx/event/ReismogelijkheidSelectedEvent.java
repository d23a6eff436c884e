package nl.ns.android.wear.rpx.event;

/**
 * De gebruiker volgt een reismogelijkheid; de gekozen vertrektijd staat in de Preferences.
 */
public class ReismogelijkheidSelectedEvent {
}
