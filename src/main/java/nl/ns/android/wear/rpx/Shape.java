/*
 * The two watch screen shapes, round and square.
 */
package nl.ns.android.wear.rpx;

public enum Shape {
	ROUND, SQUARE
}
