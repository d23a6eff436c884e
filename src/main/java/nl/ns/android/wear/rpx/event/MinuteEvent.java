package nl.ns.android.wear.rpx.event;

/**
 * Er is een minuut verstreken: klokken en vertrektijden worden bijgewerkt.
 */
public class MinuteEvent {
}
