/*
 * Picks which time field a TextViewPart shows and which text size and weight it uses.
 */
package nl.ns.android.wear.rpx.clock.example;

public enum IndicatorType {

	HOUR,
	MINUTE,
	SECOND

}
