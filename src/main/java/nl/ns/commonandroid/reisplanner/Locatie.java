package nl.ns.commonandroid.reisplanner;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.URLEncoder;

import nl.ns.commonandroid.util.location.LocationFactory;

public abstract class Locatie implements Serializable {

	private static final long serialVersionUID = 8508953437689570544L;

	/**
	 * Gson reads and writes these fields under the keys "lat" and "lng".
	 */
	@SerializedName(value = "lat")
	private double latitude;

	@SerializedName(value = "lng")
	private double longitude;

	public boolean huidigeLocatie;
	public String huidigeLocatieTekst = "Huidige locatie";

	/**
	 * Haal het relevant deel van de api url af welke gebruikt kan worden als
	 * parameter voor de api url bij het opvragen van een reis.
	 * 
	 * @return de relevant query parameter uit een api uri
	 * 
	 */
	public String apiUrl(LocatiePositie positie, ReisMethode reisMethode) {
		StringBuffer apiUrl = new StringBuffer();

		// Every position other than naar, including via, produces from-parameters.
		if (LocatiePositie.naar == positie) {
			apiUrl.append("travelMethodTo=");
			apiUrl.append(reisMethode.apiRepresentatie);
			apiUrl.append("&toLatLong=");
		} else {
			apiUrl.append("travelMethodFrom=");
			apiUrl.append(reisMethode.apiRepresentatie);
			apiUrl.append("&fromLatLong=");
		}

		// The coordinates are appended as plain double text, which is never URL-encoded.
		apiUrl.append(this.latitude);
		apiUrl.append(",");
		apiUrl.append(this.longitude);

		return apiUrl.toString();
	}

	/**
	 * Deze methode vertelt toegang tot google maps url van huidige locatie
	 */

	public String huidigeLocatiegoogleMapsUrl() {
		// The latitude and longitude are joined as "lat,lng" and then URL-encoded, so the comma
		// becomes %2C.
		String gp = this.getLocatie().getLatitude() + ","
				+ this.getLocatie().getLongitude();
		return URLEncoder.encode(gp);
	}

	/**
	 * @return de Location van deze locatie
	 */
	public Location getLocatie() {
		return LocationFactory.fromLatLong(latitude, longitude);
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
