/*
 * Postal-code location with an optional resolved address. toString joins the postcode and that
 * address, and apiUrl sends the postcode as a zip parameter for the start or the destination
 * instead of coordinates.
 */
package nl.ns.commonandroid.reisplanner;

import java.net.URLEncoder;

public class Postcode extends Locatie {

	private static final long serialVersionUID = -4035337989561528510L;

	private String postcode;
	private Adres geevalueerdAdres;

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		// A null postcode gives an empty string even when an address is set. A postcode with no
		// address keeps a trailing space, as in "1234 AB ". With an address, the Adres text
		// follows, as in "1234 AB Dorpsstraat, Utrecht".
		if (postcode != null) {
			str.append(postcode);
			str.append(" ");
			if (geevalueerdAdres != null) {
				str.append(geevalueerdAdres);
			}
		}

		return str.toString();
	}

	@Override
	public String apiUrl(LocatiePositie positie, ReisMethode reisMethode) {
		String apiUrl = null;
		switch (positie) {
		case van:
			// The postcode is URL-encoded, and via gives null.
			apiUrl = "fromZip=" + URLEncoder.encode(postcode) + "&travelMethodFrom=" + reisMethode.apiRepresentatie;
			break;
		case naar:
			apiUrl = "toZip=" + URLEncoder.encode(postcode) + "&travelMethodTo=" + reisMethode.apiRepresentatie;
			break;
		case via:
			break;
		default:
			break;
		}
		return apiUrl;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public Adres getGeevalueerdAdres() {
		return geevalueerdAdres;
	}

	public void setGeevalueerdAdres(Adres adres) {
		this.geevalueerdAdres = adres;
	}
}
