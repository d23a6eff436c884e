/*
 * Holds one stop of a leg: its planned time, arrival time, platform, coordinates, prognosis,
 * punctuality figures and raw arrival and departure strings. getActueleTijd adds the departure
 * delay to the planned time. getTime builds a date4j DateTime from the Calendar, or from the raw
 * strings when no Calendar is set. ReisDeel reads its first and last stop through these methods.
 */
package nl.ns.commonandroid.reisplanner;

import android.location.Location;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.VertragingParser;

public class ReisStop implements Serializable {

	private static final long serialVersionUID = -419076200634092758L;
	public String vertrekVertraging;
	public Calendar tijd, aankomstTijd;
	public String naam;
	public String spoor;
	public boolean isGeplandSpoor;
	private Integer prognose;
	private Double latitude;
	private Double longitude;
	private String rigArrivalTime;
    private String rigDepartureTime;
    private String type;
    private String code;
    private Float vertrekPunctualiteit;
    private Float aankomstPunctualiteit;
    public void setAankomstPunctualiteit(Float aankomstPunctualiteit) {
		this.aankomstPunctualiteit = aankomstPunctualiteit;
	}
    public void setVertrekPunctualiteit(Float vertrekPunctualiteit)
    {
        this. vertrekPunctualiteit= vertrekPunctualiteit;
    }
    public Optional<Integer> getVertrekPunctualiteit() {
        // Math.round on a Float rounds half up to an int; for example, 87.5 becomes 88. A null
        // field gives an absent Optional.
        return (vertrekPunctualiteit!=null) ? Optional.of(  Math.round(vertrekPunctualiteit)) : Optional.<Integer>absent();
    }
	public Optional<Integer> getAankomstPunctualiteit() {
		return (aankomstPunctualiteit!=null) ? Optional.of(Math.round(aankomstPunctualiteit)) : Optional.<Integer>absent();
	}

    public boolean isVertraagd() {
        return this.vertrekVertraging != null;
    }

    public boolean isPassing() {
        return "PASSING".equalsIgnoreCase(this.type);
    }

    public void setType(String type) {
        this.type = type;
    }
	
	public Calendar getActueleTijd() {
        Calendar resultaat;
		if (this.isVertraagd()) {
			long tijdInMillis = this.tijd.getTimeInMillis();
			// The parsed delay must be a plain integer string, or Integer.parseInt throws
			// NumberFormatException. For example, a planned time of 10:00 with a parsed delay of 3
			// gives 10:03 in a new Calendar.
			int vertragingInMillis = Integer.parseInt(this.getVertrekVertraging()) * 60000;
			tijdInMillis += vertragingInMillis;
			resultaat = Calendar.getInstance();
			resultaat.setTimeInMillis(tijdInMillis);
		}
        else {
            // With no delay the same Calendar instance as tijd is returned, so changing the result
            // changes this stop.
            resultaat =this.tijd;
        }
		return resultaat;
	}
	
	public boolean isMeerDanVijfMinutenVertraagd() {
		// Each test asks whether the delay string is a suffix of "+1 min" through "+5 min". For
		// example, "+3 min" gives false and "+7 min" gives true, so exactly five minutes does not
		// count as more than five.
		return this.vertrekVertraging != null && !"+1 min".endsWith(this.vertrekVertraging) && !"+2 min".endsWith(this.vertrekVertraging) && !"+3 min".endsWith(this.vertrekVertraging) && !"+4 min".endsWith(this.vertrekVertraging) && !"+5 min".endsWith(this.vertrekVertraging);
	}

	public String getVertrekVertraging() {
		return VertragingParser.parse(this.vertrekVertraging);
	}
	
	public void setPrognose(Integer prognose) {
		this.prognose = prognose;
	}

	public Integer getPrognose() {
		return this.prognose;
	}

	public String getRigArrivalTime() {
		return rigArrivalTime;
	}

	public void setRigArrivalTime(String rigArrivalTime) {
		this.rigArrivalTime = rigArrivalTime;
	}

    public String getRigDepartureTime() {
        return rigDepartureTime;
    }


    public void setRigDepartureTime(String rigDepartureTime) {
        this.rigDepartureTime = rigDepartureTime;
    }

    public Location getLocation() {
		Location location = new Location("static");
		// Both coordinates must be set: a null Double unboxes to double and throws
		// NullPointerException.
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public boolean isGeweest()  {

		return true;
	}

	public DateTime getTime() {
        DateTime result;
        if (this.tijd != null) {
            // Milliseconds are multiplied by 1 000 000 to give nanoseconds for date4j, read in the
            // device's default time zone.
            result = DateTime.forInstantNanos(this.tijd.getTimeInMillis()*1000000, TimeZone.getDefault());
        }
        else
        {
             // Without a Calendar the arrival string is used, or the departure string when the
             // arrival string is null.
             result = new DateTime(getRigArrivalTime() != null ? getRigArrivalTime() : getRigDepartureTime());
        }

		return result;
	}
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
