package nl.ns.android.wear.rpx.event;

/**
 * De telefoon weet niet waarheen: de gebruiker kiest een bestemming.
 */
public class GebruikerMoetLocatieIngevenEvent {
}
