/*
 * Street-and-city location that turns itself into journey query parameters. apiUrl replaces the
 * coordinate form in Locatie with URL-encoded street and city names plus the travel method, and
 * toString gives a display text.
 */
package nl.ns.commonandroid.reisplanner;

import java.net.URLEncoder;

import static com.google.api.client.repackaged.com.google.common.base.Strings.nullToEmpty;

public class Adres extends Locatie {

    private static final long serialVersionUID = -8549182728077669189L;

    private String straatnaam;
    private String woonplaats;

    @Override
    public String toString() {
        // Only straatnaam is checked: a street "Dorpsstraat" with a null woonplaats shows as
        // "Dorpsstraat, null".
        return (straatnaam != null) ? straatnaam + ", " + woonplaats : "";
    }

    @Override
    public String apiUrl(LocatiePositie positie, ReisMethode reisMethode) {
        String apiUrl = null;
        switch (positie) {
            case van:
                // A missing straatnaam or woonplaats goes as an empty value.
                apiUrl = "fromStreet=" + URLEncoder.encode(nullToEmpty(straatnaam)) + "&fromCity=" + URLEncoder.encode(nullToEmpty(woonplaats))
                        + "&travelMethodFrom=" + reisMethode.apiRepresentatie;
                break;
            case naar:
                // URLEncoder turns spaces into plus signs, so street "Dorpsstraat 1" goes out as
                // toStreet=Dorpsstraat+1.
                apiUrl = "toStreet=" + URLEncoder.encode(nullToEmpty(straatnaam)) + "&toCity=" + URLEncoder.encode(nullToEmpty(woonplaats))
                        + "&travelMethodTo=" + reisMethode.apiRepresentatie;
                break;
            // A via position gets no parameters, and the method then returns null.
            case via:
                break;
            default:
                break;
        }
        return apiUrl;
    }

    public String getWoonplaats() {
        return woonplaats;
    }

    public void setWoonplaats(String woonplaats) {
        this.woonplaats = woonplaats;
    }

    public String getStraatnaam() {
        return straatnaam;
    }

    public void setStraatnaam(String straatnaam) {
        this.straatnaam = straatnaam;
    }

}
