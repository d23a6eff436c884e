package nl.ns.android.wear.rpx.event;

/**
 * Vraagt de telefoon om de locaties waaruit de gebruiker kan kiezen.
 */
public class HaalLocatiesOpEvent {
}
