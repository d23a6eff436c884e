/*
 * Simple XML mapping of one train service: its type, company, service and transport mode codes,
 * and its stops in XML order. getStopList can leave out stops that have neither an arrival nor a
 * departure time, and getEindstation returns the stop code of the last stop.
 */
package nl.ns.commonandroid.serviceinfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class ServiceInfo
{

    /**
     * Optional attribute; the field stays null when the attribute is absent.
     */
    @Attribute(name = "ServiceType", required = false)
    private String serviceType;

    @Element(name = "CompanyCode")
    private String companyCode;

    @Element(name = "ServiceCode")
    private String serviceCode;

    /**
     * Package-visible and replaceable through setStopList; both getStopList and getEindstation
     * read this field directly.
     */
    @ElementList(name = "StopList")
    List<Stop> stopList;

    @Element(name = "TransportModeCode")
    private String transportModeCode;

    public String getServiceType()
    {
        return serviceType;
    }

    public String getCompanyCode()
    {
        return companyCode;
    }

    public String getServiceCode()
    {
        return serviceCode;
    }

    public String getTransportModeCode()
    {
        return transportModeCode;
    }

    public List<Stop> getStopList(final boolean toonIntermediateStops)
    {
        List<Stop> stops;
        if (toonIntermediateStops)
        {
            // Returns the field itself rather than a copy, so changes made through either
            // reference show in both.
            stops = stopList;
        } else
        {
            stops = new ArrayList<Stop>(stopList.size());
            for (Stop stop : stopList)
            {
                // A stop with neither time is left out and the order of the rest is kept; for
                // example, A (departure), B (no times), C (arrival) gives A, C.
                if (stop.hasArrival() || stop.hasDeparture())
                {
                    stops.add(stop);
                }
            }
        }
        return stops;
    }

    public void setStopList(final List<Stop> stopList)
    {
        this.stopList = stopList;
    }

    /**
     * @return de stopcode van de laatste stop, of null als er geen stops zijn
     */
    public String getEindstation()
    {
        String eindstation = null;
        if (stopList != null && !stopList.isEmpty())
        {
            // The last element is taken as the end station because the list keeps the stop order
            // from the XML.
            Stop stop = stopList.get(stopList.size() - 1);
            eindstation = stop.getStopCode();
        }
        return eindstation;
    }

}
