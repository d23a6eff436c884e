package nl.ns.commonandroid.stations.v2.markers;

import nl.ns.commonandroid.spoorkaart.MarkerEnum;

/**
 * Default maakt de markers aan op basis van {@link nl.ns.commonandroid.spoorkaart.MarkerEnum}
 */
public class DefaultMarkerFactory implements MarkerFactory {
    @Override
    public StationMarker create(double hoek) {
        // The angle is truncated to an int, so 44.9 becomes 44.
        MarkerEnum marker = MarkerEnum.getMarkerBijGegevenHoek((int) hoek);
        return new StationMarker(marker.getDonkerResource(), marker.getLichtResource(), marker.getEigenPlaatje(), marker);
    }
}
