/*
 * Simple XML mapping of one stop of a train service. It keeps the raw times and delays as strings
 * and converts them when asked. Scheduled arrival and departure are parsed on first use and
 * cached; delays such as PT3M become whole minutes, which the actual-time getters add to the
 * scheduled time. isGeweest compares those actual times with the current time, and StopType maps
 * the StopType attribute to regular or cancelled.
 */
package nl.ns.commonandroid.serviceinfo;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Stop
{

    private static final String TAG = Stop.class.getSimpleName();

    @Element(name = "Arrival", required = false)
    private String arrival;

    @Element(name = "ArrivalTimeDelay", required = false)
    private String arrivalTimeDelay;

    @Element(name = "Departure", required = false)
    private String departure;

    @Element(name = "DeparturePlatform", required = false)
    private String departurePlatform;

    @Element(name = "DepartureTimeDelay", required = false)
    private String departureTimeDelay;

    @Attribute(name = "StopType", required = false)
    private String stopType;

    @Element(name = "StopCode")
    private String stopCode;

    @Element(name = "StopServiceCode", required = false)
    private String stopServiceCode;

    /**
     * With no name given, Simple uses the field name, prognose, as the element name.
     */
    @Element(required = false)
    private Integer prognose;

    /**
     * Caches for getArrival and getDeparture, filled on the first call.
     */
    private Date arrivalDate;
    private Date departureDate;

    public String getStopCode()
    {
        return stopCode;
    }

    public String getStopServiceCode()
    {
        return stopServiceCode;
    }

    public Date getArrival()
    {
        // Parsed only while the cache is empty; if parsing fails, the time of that first call is
        // cached and returned on later calls.
        if (arrivalDate == null)
        {
            arrivalDate = converteerXsDateTime(arrival);
        }

        return arrivalDate;
    }

    public Date getDeparture()
    {
        if (departureDate == null)
        {
            departureDate = converteerXsDateTime(departure);
        }

        return departureDate;
    }

    private StopType getStopType()
    {
        return StopType.fromCode(stopType);
    }

    public boolean isCancelled()
    {
        // Only the code CANCELLED_STOP, in any letter case, counts as cancelled; a null, empty or
        // unknown code counts as regular.
        return StopType.CANCELLED == getStopType();
    }

    public boolean hasDeparture()
    {
        return this.departure != null;
    }

    public boolean hasArrival()
    {
        return this.arrival != null;
    }

    public Integer getPrognose()
    {
        return prognose;
    }

    public boolean hasArrivalTimeDelay()
    {
        return arrivalTimeDelay != null;
    }

    public int getArrivalTimeDelay()
    {
        int delay = 0;
        if (arrivalTimeDelay != null)
        {
            // Removes the PT and M of a minutes-only duration, so PT3M becomes 3; a missing delay
            // gives 0. Text with any other unit left in it, such as PT1H5M, makes parseInt throw
            // NumberFormatException.
            delay = Integer.parseInt(arrivalTimeDelay.replace("PT", "").replace("M", ""));
        }

        return delay;
    }

    public boolean hasDepartureTimeDelay()
    {
        return departureTimeDelay != null;
    }

    public Date getActualArrival()
    {
        int delayInMinutes = getArrivalTimeDelay();
        // Converts the delay to milliseconds: a 3-minute delay adds 3 * 60 * 1000 = 180000 ms to
        // the scheduled arrival.
        long arrivalTime = getArrival().getTime() + delayInMinutes * 60 * 1000;
        return new Date(arrivalTime);
    }

    public Date getActualDeparture()
    {
        // Same steps as getActualArrival, applying the departure delay to the scheduled departure.
        int delayInMinutes = getDepartureTimeDelay();
        long departureTime = getDeparture().getTime() + delayInMinutes * 60 * 1000;
        return new Date(departureTime);
    }

    public int getDepartureTimeDelay()
    {
        int delay = 0;
        if (departureTimeDelay != null)
        {
            delay = Integer.parseInt(departureTimeDelay.replace("PT", "").replace("M", ""));
        }

        return delay;
    }

    public String getDeparturePlatform()
    {
        return departurePlatform;
    }

    public boolean isGeweest()
    {
        final Date nu = new Date();
        // The departure decides when there is one; a stop with only an arrival uses its actual
        // arrival; a stop with neither is never reported as passed.
        return (hasDeparture() && getActualDeparture().before(nu)) || (!hasDeparture() && hasArrival() && getActualArrival().before(nu));
    }

    @SuppressLint("SimpleDateFormat")
    private static Date converteerXsDateTime(String datetime)
    {
        // Returned when parsing fails, so the caller gets the current time instead of null.
        Date date = new Date();
        // Z expects a numeric time zone offset such as +0100 after the seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        try
        {
            date = sdf.parse(datetime);
        } catch (ParseException e)
        {
            Log.e(TAG, "fout tijdens het parsen van de serviceinfo call", e);
        }

        return date;
    }

    public enum StopType
    {
        /**
         * REGULAR's empty code matches an empty attribute value, and fromCode also falls back to
         * REGULAR.
         */
        REGULAR(""), CANCELLED("CANCELLED_STOP");

        private final String code;

        private StopType(final String code)
        {
            this.code = code;
        }

        public static StopType fromCode(String code)
        {

            for (StopType stopType : values())
            {
                // equalsIgnoreCase(null) is false, so a missing attribute matches no constant and
                // ends at REGULAR.
                if (stopType.code.equalsIgnoreCase(code))
                {
                    return stopType;
                }
            }

            return REGULAR;
        }
    }

}
