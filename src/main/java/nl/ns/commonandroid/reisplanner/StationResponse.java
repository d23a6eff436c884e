/*
 * Exposes the list payload of a generic representation as the stations it carries, unchanged.
 */
package nl.ns.commonandroid.reisplanner;

import java.util.List;

import nl.ns.commonandroid.domain.generic.Representation;

/**
 * Station response
 */
public class StationResponse extends Representation<List<Station>> {

    public List<Station> getStations() {
        return getPayload();
    }

}
