package nl.ns.commonandroid.stations.v2;

import nl.ns.commonandroid.reisplanner.ReisDeel;

/**
 * Interface om trajectkleur te bepalen
 */
public interface TrajectColorStrategy {

    /**
     * Bepaal de trajectkleur m.b.v. het reisdeel.
     *
     * @param reisdeel reisdeel met trajectinformatie
     * @return trajectkleur
     */
    int getColor(ReisDeel reisdeel);

}
