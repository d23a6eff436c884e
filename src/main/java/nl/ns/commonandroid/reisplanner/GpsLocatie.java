/*
 * Coordinate-only location that keeps the latitude/longitude apiUrl form from Locatie.
 */
package nl.ns.commonandroid.reisplanner;

public class GpsLocatie extends Locatie {

	public GpsLocatie(double latitude, double longitude) {
		setLatitude(latitude);
		setLongitude(longitude);
	}
	
}
