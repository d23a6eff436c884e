package nl.ns.commonandroid.stations.v2.markers;

/**
 * Interface van de marker factory
 */
public interface MarkerFactory {
    /**
     * Creates the marker resources for the given angle.
     */
    StationMarker create(double hoek);
}
