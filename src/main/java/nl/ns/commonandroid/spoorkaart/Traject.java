/*
 * Holds two station names and the polyline options for the track between them, as filled by
 * SpoorkaartService.
 */
package nl.ns.commonandroid.spoorkaart;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Collections;

public class Traject
{
    private String stationA;
    private String stationB;
    private PolylineOptions polyline;

    public String getStationA()
    {
        return stationA;
    }

    public void setStationA(String stationA)
    {
        this.stationA = stationA;
    }

    public String getStationB()
    {
        return stationB;
    }

    public void setStationB(String stationB)
    {
        this.stationB = stationB;
    }

    public PolylineOptions getPolyline()
    {
        return polyline;
    }

    public void setPolyline(PolylineOptions polyline)
    {
        this.polyline = polyline;
    }

    @Override
    public String toString()
    {
        // Requires polyline to be set.
        return "v:" + stationA + " a:" + stationB + " size:" + polyline.getPoints().size();
    }

    /**
     * Swaps the two station names and runs Collections.reverse on the polyline's point list.
     */
    public void reverse()
    {
        String temp = stationA;
        this.stationA = stationB;
        this.stationB = temp;

        Collections.reverse(polyline.getPoints());
    }
}
