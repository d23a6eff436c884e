package nl.ns.android.wear.rpx.clock.framework;

/**
 * Een klok die gedimd kan worden en alleen loopt zolang hij zichtbaar is.
 */
public interface Clock {

    void dim();

    void unDim();

    /**
     * Starts the ticking; onPause stops it until the next onResume.
     */
    void onResume();

    void onPause();
}
